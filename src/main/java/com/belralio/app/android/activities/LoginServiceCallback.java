/*
 * Result handler for a login request. It first sets the ssid stored in AppConfig to an empty
 * string, then passes the response code to the login screen, which finishes the handling.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.services.ResultCallback;

class LoginServiceCallback implements ResultCallback {

	final LoginActivity activity;

	LoginServiceCallback(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onResult(int responseCode, Object object) {
		AppConfig.getInstance().setSsid("", activity);
		activity.handleLoginComplete(responseCode);
	}

}
