/*
 * Enables ConfigWifiActivity's confirm button when the changed text is non-empty and the password
 * input is empty or at least 8 characters, and disables it otherwise.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;

class WifiPasswordWatcher implements TextWatcher {

	WifiPasswordWatcher(ConfigWifiActivity configWifiActivity) {
		activity = configWifiActivity;
	}

	final ConfigWifiActivity activity;

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start,
			int before, int count) {
		// Example: a 7-character password disables the button; 0 or 8 characters enable it if the
		// changed text is non-empty.
		if ((text.length() > 0)
				&& ((activity.passwordInput.length() == 0) || (activity.passwordInput
						.length() >= 8)))
			activity.confirmButton.setEnabled(true);
		else
			activity.confirmButton.setEnabled(false);
	}
}
