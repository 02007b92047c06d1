/*
 * Toggles password visibility on ConfigWifi2Activity, using its started flag as the current state.
 * True means the text is shown, so a click masks it and sets the closed-eye icon. False unmasks it
 * and sets the open-eye icon.
 */
package com.belralio.app.android.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belralio.app.company.android.R;

class Wifi2PasswordVisibilityListener implements View.OnClickListener {

	Wifi2PasswordVisibilityListener(ConfigWifi2Activity configWifi2Activity) {
		activity = configWifi2Activity;
	}

	final ConfigWifi2Activity activity;

	@Override
	public void onClick(View view) {
		if (activity.started) {
			activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			activity.togglePasswordButton.setImageResource(R.drawable.ic_eye_close);
		} else {
			activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			activity.togglePasswordButton.setImageResource(R.drawable.ic_eye_open);
		}
		// Puts the cursor back at the end of the text after the transformation method changes.
		activity.passwordInput.setSelection(activity.passwordInput.getText().length());
		// The flag flips only after the view update, so the next click takes the other branch.
		activity.started = !activity.started;
	}
}
