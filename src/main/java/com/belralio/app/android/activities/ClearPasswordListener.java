/*
 * Click handler that empties the password field of the login screen it was built with; no other
 * field or control is touched.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ClearPasswordListener implements View.OnClickListener {

	final LoginActivity activity;

	ClearPasswordListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		activity.passwordInput.setText("");
	}

}
