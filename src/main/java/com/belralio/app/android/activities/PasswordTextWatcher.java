/*
 * Re-evaluates ConfigWifiActivity's password form on every text change. It enables confirmButton
 * only when the account is non-empty and the new text has at least 8 characters. It disables the
 * button again, with an error on the field, for multi-byte input, and finally shows the strength
 * from evaluateStrength.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;

import com.belralio.app.company.android.R;

class PasswordTextWatcher implements TextWatcher {
	final ConfigWifiActivity activity;

	PasswordTextWatcher(ConfigWifiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (this.activity.accountInput.length() > 0 && s.length() >= 8) {
			this.activity.confirmButton.setEnabled(true);
		} else {
			this.activity.confirmButton.setEnabled(false);
		}

		// Reads passwordInput rather than s, so both the multi-byte check and the strength display
		// follow that field.
		String text = this.activity.passwordInput.getText().toString();
		if (text != null && !text.isEmpty()) {
			// a byte count differing from the char count means non-ASCII input
			if (text.getBytes().length != text.length()) {
				this.activity.passwordInput.setError(this.activity
						.getResources().getString(
								R.string.chinese_in_the_password));
				this.activity.confirmButton.setEnabled(false);
			}
		}
		this.activity.showStrength(this.activity.evaluateStrength(text));
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
	}
}
