/*
 * Toggles whether the password is masked, using the activity's pending flag as the state to act
 * on. Each click applies one branch and then flips the flag.
 */
package com.belralio.app.android.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belralio.app.company.android.R;

class RegisterPasswordToggleClickListener implements View.OnClickListener {
    final RegisterActivity activity;

    RegisterPasswordToggleClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When pending is true the text is masked and the closed-eye icon is shown. When it is
        // false the text is shown plain with the open-eye icon.
        if (activity.pending) {
            activity.passwordInput.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            activity.togglePswButton.setImageResource(R.drawable.ic_eye_close);
        } else {
            activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            activity.togglePswButton.setImageResource(R.drawable.ic_eye_open);
        }
        // After switching the transformation, the cursor is placed at the end of the current text.
        activity.passwordInput.setSelection(activity.passwordInput.getText().length());
        // Flipped last, so the next click takes the other branch.
        activity.pending = !activity.pending;
    }

}
