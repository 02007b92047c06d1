/*
 * Empties ChangePasswordActivity's new-password field on click; SecondPasswordTextWatcher responds
 * to empty text by hiding newPswClear.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ClearSecondPasswordClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ClearSecondPasswordClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.newPassword.setText("");
    }
}
