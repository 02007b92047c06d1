/*
 * Keeps the login screen's controls in step with the password on every edit. The clear button
 * shows only when there is text. Login is enabled only for an 11-character phone and a password of
 * at least 6 characters. A password whose encoded bytes outnumber its characters gets an error and
 * keeps login disabled.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.belralio.app.company.android.R;

class LoginPasswordWatcher implements TextWatcher {

	final LoginActivity activity;

	LoginPasswordWatcher(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.length() == 0) {
			activity.passwordClearButton.setVisibility(View.INVISIBLE);
		} else {
			activity.passwordClearButton.setVisibility(View.VISIBLE);
		}
		// Reads the phone field's current length, so a 11-character phone plus a 5-character
		// password still leaves login off.
		if (activity.phoneInput.getText().length() == 11 && s.length() >= 6) {
			activity.loginButton.setEnabled(true);
		} else {
			activity.loginButton.setEnabled(false);
		}
		String pwd = activity.passwordInput.getText().toString();
		if(pwd!=null && !pwd.isEmpty()){
			// multi-byte characters (e.g. Chinese) are not allowed in the password
			int length = pwd.getBytes().length;
			// Under the platform's default charset, "abc123" gives 6 bytes and 6 chars and passes;
			// a single multi-byte character makes the byte count larger and trips this.
			if(length != pwd.length()){
				activity.passwordInput.setError(activity.getResources().getString(R.string.chinese_in_the_password));
				// Runs after the enable check above, so it overrides a button that was just
				// enabled.
				activity.loginButton.setEnabled(false);
			}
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
