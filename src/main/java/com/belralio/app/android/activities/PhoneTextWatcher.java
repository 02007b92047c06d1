/*
 * Updates the login screen on each phone-number edit. The clear button shows only for non-empty
 * text. Login is enabled only at exactly 11 characters with a password of at least 6.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PhoneTextWatcher implements TextWatcher {

	final LoginActivity activity;

	PhoneTextWatcher(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() == 0) {
			activity.phoneClearButton.setVisibility(View.INVISIBLE);
		} else {
			activity.phoneClearButton.setVisibility(View.VISIBLE);
		}
		// A 10- or 12-character number disables login even with a valid password.
		if (s.length() == 11 && activity.passwordInput.getText().length() >= 6) {
			activity.loginButton.setEnabled(true);
		} else {
			activity.loginButton.setEnabled(false);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
