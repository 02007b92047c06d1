/*
 * Toggles the password field between masked and plain text, swapping the eye icon to match and
 * flipping passwordVisible after each click.
 */
package com.belralio.app.android.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belralio.app.company.android.R;

// 密码显示/隐藏切换监听器
class PasswordToggleListener implements View.OnClickListener {

    final ConfigInternetActivity activity;

    PasswordToggleListener(ConfigInternetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.passwordVisible) {
            activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            activity.passwordToggle.setImageResource(R.drawable.ic_eye_close);
        } else {
            activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            activity.passwordToggle.setImageResource(R.drawable.ic_eye_open);
        }
        // setTransformationMethod can move the cursor, so it is placed back at the end of the
        // text.
        activity.passwordInput.setSelection(activity.passwordInput.getText().length());
        // The flag is flipped last, so the branch above tests the state before this click: true
        // means the text was shown and is now masked.
        activity.passwordVisible = !activity.passwordVisible;
    }
}
