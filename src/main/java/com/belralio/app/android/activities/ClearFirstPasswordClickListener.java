/*
 * Empties ChangePasswordActivity's old-password field on click; FirstPasswordTextWatcher responds
 * to empty text by hiding oldPswClear.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ClearFirstPasswordClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ClearFirstPasswordClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.oldPassword.setText("");
    }
}
