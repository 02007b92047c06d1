/*
 * Swaps the user icon between the focused and normal drawables as the field gains or loses focus.
 * phoneDelButton is shown only while focused and while phoneInput holds text.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.company.android.R;

class RegisterAccountFocusListener implements View.OnFocusChangeListener {
    final RegisterActivity activity;

    RegisterAccountFocusListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.userIcon.setImageResource(R.drawable.ic_user_focus);
            // On gaining focus the button reflects text already present, so a field that already
            // holds digits shows it at once.
            if (activity.phoneInput.getText().toString().length() == 0) {
                activity.phoneDelButton.setVisibility(View.INVISIBLE);
            } else {
                activity.phoneDelButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.userIcon.setImageResource(R.drawable.ic_user);
            // Losing focus always hides the button, even when text is present.
            activity.phoneDelButton.setVisibility(View.INVISIBLE);
        }
    }
}
