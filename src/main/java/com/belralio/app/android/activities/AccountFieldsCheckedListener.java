/*
 * Ties ConfigInternetActivity's credential controls to a checkbox: checking disables the account
 * input, the password input and the confirm button, and unchecking enables all three again.
 */
package com.belralio.app.android.activities;

import android.widget.CompoundButton;

class AccountFieldsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final ConfigInternetActivity activity;

    AccountFieldsCheckedListener(ConfigInternetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.accountInput.setEnabled(false);
            this.activity.passwordInput.setEnabled(false);
            this.activity.confirmButton.setEnabled(false);
            return;
        }
        // Unchecking enables confirm without looking at the field contents; the password watcher
        // recomputes it on the next edit.
        this.activity.accountInput.setEnabled(true);
        this.activity.passwordInput.setEnabled(true);
        this.activity.confirmButton.setEnabled(true);
    }
}
