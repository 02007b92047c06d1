package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;

class AccountUsernameTextWatcher implements TextWatcher {
    final ConfigInternetActivity activity;

    AccountUsernameTextWatcher(ConfigInternetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Confirm is enabled only when both the account and password fields hold text and the
        // password has no multi-byte characters; the password watcher applies the same rule.
        if (s.length() <= 0 || this.activity.passwordInput.length() <= 0
                || this.activity.passwordInput.getText().toString().getBytes().length != this.activity.passwordInput.length()) {
            this.activity.confirmButton.setEnabled(false);
        } else {
            this.activity.confirmButton.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }
}
