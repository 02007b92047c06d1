/*
 * Switches the password icon between its focused and normal images as focus changes. The clear
 * button shows only while the field has focus and holds text.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.company.android.R;

class PasswordFocusListener implements View.OnFocusChangeListener {

	final LoginActivity activity;
	PasswordFocusListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activity.passwordIcon.setImageResource(R.drawable.ic_psw_focus);
			String text = activity.passwordInput.getText().toString();
			if (text.length() == 0) {
				activity.passwordClearButton.setVisibility(View.INVISIBLE);
			} else {
				activity.passwordClearButton.setVisibility(View.VISIBLE);
			}
		} else {
			// Losing focus always hides the clear button, whatever the field holds.
			activity.passwordIcon.setImageResource(R.drawable.ic_psw);
			activity.passwordClearButton.setVisibility(View.INVISIBLE);
		}
	}

}
