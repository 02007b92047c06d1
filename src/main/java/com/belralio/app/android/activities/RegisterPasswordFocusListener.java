/*
 * Swaps the password icon between the focused and normal drawables as the field gains or loses
 * focus. pswDelButton is shown only while focused and while passwordInput holds text.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.company.android.R;

class RegisterPasswordFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterPasswordFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.pswIcon.setImageResource(R.drawable.ic_psw_focus);
            // On gaining focus the button reflects text already present, so a field that already
            // holds a password shows it at once.
            if (activity.passwordInput.getText().toString().length() == 0) {
                activity.pswDelButton.setVisibility(View.INVISIBLE);
            } else {
                activity.pswDelButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.pswIcon.setImageResource(R.drawable.ic_psw);
            // Losing focus always hides the button, even when text is present.
            activity.pswDelButton.setVisibility(View.INVISIBLE);
        }
    }
}
