/*
 * Re-evaluates ConfigWifi2Activity on each text change. The confirm button is enabled only when
 * the SSID input is non-empty and the changed text has at least 8 characters. A password
 * containing multi-byte characters then forces the button off with an error. The strength
 * indicator is refreshed from the password each time.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.belralio.app.company.android.R;

class Wifi2SsidWatcher implements TextWatcher {

	final ConfigWifi2Activity activity;

	Wifi2SsidWatcher(ConfigWifi2Activity configWifi2Activity) {
		activity = configWifi2Activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s,
			int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start,
			int before, int count) {
		if (activity.accountInput.length() > 0 && text.length() >= 8) {
			activity.confirmButton.setEnabled(true);
		} else {
			activity.confirmButton.setEnabled(false);
		}
		String pwd = activity.passwordInput.getText().toString();
		if (pwd != null && pwd.length() > 0) {
			// multi-byte characters are not accepted in the password
			if (pwd.getBytes().length != pwd.length()) {
				// getBytes uses the platform charset, UTF-8 on Android. So "abé" has 3 characters
				// but 4 bytes, and it is rejected here.
				activity.passwordInput.setError(activity.getResources()
						.getString(R.string.chinese_in_the_password));
				activity.confirmButton.setEnabled(false);
			}
		}
		// This runs even when the password is empty or rejected, so the indicator follows the
		// current text on each change.
		activity.showStrength(activity.evaluateStrength(pwd));
	}
}
