/*
 * Reacts to edits of ChangePasswordActivity's new password. The clear control is shown only while
 * the field has text, and the confirm state is recomputed on each change. After the edit, a
 * password with multi-byte characters is flagged with a field error.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.belralio.app.company.android.R;

class SecondPasswordTextWatcher implements TextWatcher {
    final ChangePasswordActivity activity;

    SecondPasswordTextWatcher(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() == 0) {
            this.activity.newPswClear.setVisibility(4);
        } else {
            this.activity.newPswClear.setVisibility(0);
        }
        // Runs on every keystroke, so the confirm state follows what the three fields hold at this
        // moment.
        this.activity.updateConfirmState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String txt = this.activity.newPassword.getText().toString();
        // more bytes than chars means non-ASCII characters in the password
        if (txt != null && !txt.isEmpty() && txt.getBytes().length != txt.length()) {
            // Only the field error is set here; enabling confirm is left to updateConfirmState.
            this.activity.newPassword.setError(this.activity.getResources().getString(R.string.chinese_in_the_password));
        }
    }
}
