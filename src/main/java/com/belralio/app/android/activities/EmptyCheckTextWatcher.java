/*
 * Watches a password EditText for ConfigWireLessActivity; after each edit it reads the field's
 * current text through the stored reference instead of the Editable passed in.
 */
package com.belralio.app.android.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

class EmptyCheckTextWatcher implements TextWatcher {
	final ConfigWireLessActivity activity;
	/**
	 * The field whose text afterTextChanged reads; the creator supplies it, and it stays fixed for
	 * the watcher's life.
	 */
	private final EditText passwordField;

	EmptyCheckTextWatcher(ConfigWireLessActivity configWireLessActivity,
			EditText passwordInput) {
		activity = configWireLessActivity;
		this.passwordField = passwordInput;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String password = this.passwordField.getText().toString();
		if (password != null && !password.isEmpty()) {
		}
	}
}
