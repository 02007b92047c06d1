/*
 * Empties ChangePasswordActivity's confirm-password field on click; ThirdPasswordTextWatcher
 * responds by running updateConfirmState again.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ClearThirdPasswordClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    ClearThirdPasswordClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.confirmPassword.setText("");
    }
}
