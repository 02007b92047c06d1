/*
 * Toggles whether GuideSetAccountActivity's password field shows its characters, using the
 * activity's pending flag as the current state. When pending is true the text is masked and the
 * closed-eye icon is shown. Otherwise the text is shown with the open-eye icon, and the flag then
 * flips so the next click does the reverse.
 */
package com.belralio.app.android.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belralio.app.company.android.R;

class PasswordVisibilityListener implements View.OnClickListener {
    final GuideSetAccountActivity activity;

    PasswordVisibilityListener(GuideSetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pending) {
            activity.passwordInput.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            activity.toggleButton.setImageResource(R.drawable.ic_eye_close);
        } else {
            activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            activity.toggleButton.setImageResource(R.drawable.ic_eye_open);
        }

        // Puts the cursor back at the end of the text after the display change.
        activity.passwordInput.setSelection(activity.passwordInput.getText().length());
        activity.pending = !activity.pending;
    }
}
