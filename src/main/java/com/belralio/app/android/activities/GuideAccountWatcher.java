package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the confirm button enabled only while both the account and password fields are non-empty
 * and the password has no multi-byte characters. GuidePasswordWatcher applies the mirror rule.
 */
class GuideAccountWatcher implements TextWatcher {
    final GuideSetAccountActivity activity;

    GuideAccountWatcher(GuideSetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The length of s is the account's new length; the password field is read from the
        // activity.
        if ((s.length() > 0)
                && (activity.passwordInput.length() > 0)
                && (activity.passwordInput.getText().toString().getBytes().length == activity.passwordInput.length())) {
            activity.confirmButton.setEnabled(true);
        } else {
            activity.confirmButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
