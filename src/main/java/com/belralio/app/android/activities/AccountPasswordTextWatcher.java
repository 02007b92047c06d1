/*
 * Keeps ConfigInternetActivity's confirm button in step with the password field. Each change
 * enables confirm only while both the password and the account hold text. After the change, a
 * password with multi-byte characters gets a field error and disables confirm.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.belralio.app.company.android.R;

class AccountPasswordTextWatcher implements TextWatcher {
    final ConfigInternetActivity activity;

    AccountPasswordTextWatcher(ConfigInternetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the password text; the account length is read from the activity because this
        // watcher only receives password edits.
        if (s.length() <= 0 || this.activity.accountInput.length() <= 0) {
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
        // An empty password skips the block below, which leaves confirm in the disabled state that
        // onTextChanged just set.
        String txt = this.activity.passwordInput.getText().toString();
        // A non-empty ASCII password enables confirm here only when the account also holds text,
        // matching onTextChanged.
        if (txt != null && !txt.isEmpty()) {
            // more bytes than chars means non-ASCII characters in the password
            if (txt.getBytes().length != txt.length()) {
                this.activity.passwordInput.setError(this.activity.getResources().getString(R.string.chinese_in_the_password));
                this.activity.confirmButton.setEnabled(false);
                return;
            }
            // afterTextChanged runs after onTextChanged, so for a non-empty ASCII password this
            // line sets the final state.
            this.activity.confirmButton.setEnabled(this.activity.accountInput.length() > 0);
        }
    }
}
