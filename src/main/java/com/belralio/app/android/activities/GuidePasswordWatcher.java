/*
 * Keeps the confirm button of GuideSetAccountActivity in step with the password field and flags
 * passwords that contain multi-byte characters. onTextChanged enables the button when both fields
 * are non-empty. afterTextChanged then runs and can override that by disabling the button and
 * setting an error on the field.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.belralio.app.company.android.R;

class GuidePasswordWatcher implements TextWatcher {
    final GuideSetAccountActivity activity;

    GuidePasswordWatcher(GuideSetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if ((s.length() > 0)
                && (activity.accountInput.length() > 0)) {
            activity.confirmButton.setEnabled(true);
        } else {
            activity.confirmButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        String store = activity.passwordInput.getText().toString();
        // An empty password skips this block, leaving the disabled state that onTextChanged set.
        if (store != null && !store.isEmpty()) {
            // multi-byte characters make the byte length differ from the char length
            if (store.getBytes().length != store.length()) {
                // With Android's default UTF-8 charset, "a中" is 2 chars but 4 bytes, so it takes
                // this branch.
                activity.passwordInput
                        .setError(activity.getResources().getString(
                                R.string.chinese_in_the_password));

                activity.confirmButton.setEnabled(false);
            } else {
                activity.confirmButton.setEnabled(activity.accountInput.length() > 0);
            }
        }
    }
}
