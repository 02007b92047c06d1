/*
 * Watches ChangePasswordActivity's confirm-password field. Each change recomputes the confirm
 * state. After the edit, a value with multi-byte characters is flagged with a field error.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.belralio.app.company.android.R;

class ThirdPasswordTextWatcher implements TextWatcher {
    final ChangePasswordActivity activity;

    ThirdPasswordTextWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Unlike the other two watchers this one never toggles a clear control; confirmPswClear
        // changes only on focus, in ThirdPasswordFocusListener.
        this.activity.updateConfirmState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String txt = this.activity.confirmPassword.getText().toString();
        // more bytes than chars means non-ASCII characters in the password
        if (txt != null && !txt.isEmpty() && txt.getBytes().length != txt.length()) {
            // Only the error is set here; enabling confirm stays with updateConfirmState.
            this.activity.confirmPassword.setError(this.activity.getResources().getString(R.string.chinese_in_the_password));
        }
    }
}
