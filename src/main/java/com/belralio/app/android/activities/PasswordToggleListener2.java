/*
 * Click handler that toggles the password box between masked and plain text and swaps the eye
 * icon. The activity's hasDialed flag records whether the text is currently shown.
 */
package com.belralio.app.android.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belralio.app.company.android.R;

class PasswordToggleListener2
        implements View.OnClickListener {

    final ConfigWanActivity activity;

    PasswordToggleListener2(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // True means the text is visible, so this click masks it; the flag is flipped at the end
        // to match the new state.
        if (activity.hasDialed) {
            activity.passwordInput
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
            activity.togglePswButton.setImageResource(R.drawable.ic_eye_close);
        } else {
            activity.passwordInput
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
            activity.togglePswButton.setImageResource(R.drawable.ic_eye_open);
        }
        // Puts the cursor after the last character once the transformation has been swapped.
        activity.passwordInput
                .setSelection(activity.passwordInput.getText().length());
        activity.hasDialed = !activity.hasDialed;
    }
}
