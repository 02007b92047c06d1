/*
 * Empties passwordInput on click by setting its text to the empty string. Masking state and the
 * toggle icon are left as they are.
 */
package com.belralio.app.android.activities;

import android.view.View;

class RegisterPasswordClearClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterPasswordClearClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.passwordInput.setText("");

    }

}
