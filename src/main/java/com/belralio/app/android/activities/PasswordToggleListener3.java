/*
 * Toggles whether ConfigWifiActivity's password field shows its text, flipping the started flag on
 * each click. When started is true the field is masked and shows the closed-eye icon; otherwise
 * the text is plain and the open-eye icon shows.
 */
package com.belralio.app.android.activities;

import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import com.belralio.app.company.android.R;

class PasswordToggleListener3 implements View.OnClickListener {
	final ConfigWifiActivity activity;

	PasswordToggleListener3(ConfigWifiActivity configWifiActivity) {
		activity = configWifiActivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.started) {
			activity.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
			activity.togglePasswordButton.setImageResource(R.drawable.ic_eye_close);
		} else {
			activity.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
			activity.togglePasswordButton.setImageResource(R.drawable.ic_eye_open);
		}
		// Places the cursor after the last character so typing continues at the end.
		activity.passwordInput.setSelection(this.activity.passwordInput
				.getText().length());
		activity.started = !activity.started;
	}
}
