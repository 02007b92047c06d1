/*
 * Click handler that empties the phone number field of the login screen it was built with.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ClearPhoneListener implements View.OnClickListener {

	final LoginActivity activity;

	ClearPhoneListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		activity.phoneInput.setText("");
	}

}
