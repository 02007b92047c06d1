/*
 * Empties phoneInput on click by setting its text to the empty string. The other fields and their
 * icons are left untouched.
 */
package com.belralio.app.android.activities;

import android.view.View;

class RegisterAccountClearClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterAccountClearClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.phoneInput.setText("");

    }

}
