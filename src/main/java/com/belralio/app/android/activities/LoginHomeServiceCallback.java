/*
 * Service result handler that moves the login screen on to the main screen when the response code
 * is 0; any other code is ignored.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;

class LoginHomeServiceCallback implements ResultCallback {

	final LoginActivity activity;

	LoginHomeServiceCallback(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onResult(int responseCode, Object object) {
		if (responseCode == 0) {
			activity.enterMain();
		}
	}

}
