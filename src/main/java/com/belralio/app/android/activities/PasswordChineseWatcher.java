/*
 * After each edit, rechecks the password box and disables the confirm button while the password
 * holds any character that needs more than one byte.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.belralio.app.company.android.R;

class PasswordChineseWatcher
        implements TextWatcher {

    final ConfigWanActivity activity;

    PasswordChineseWatcher(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String _text = activity.passwordInput.getText().toString();
        // An empty field changes nothing, so the button keeps whatever state the last check left.
        if ((_text != null) && (!_text.isEmpty())) {
            // More bytes than chars means some character takes several bytes in the default
            // charset. For example, two Latin letters plus one Chinese character give 5 UTF-8
            // bytes against 3 chars.
            if (_text.getBytes().length != _text.length()) {
                activity.passwordInput
                        .setError(activity.getResources().getString(
                                R.string.chinese_in_the_password));
                activity.confirmButton.setEnabled(false);
            } else {
                activity.confirmButton.setEnabled(true);
            }
        }
    }
}
