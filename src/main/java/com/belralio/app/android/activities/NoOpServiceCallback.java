/*
 * Result handler that does nothing with any response code or payload it receives.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;

class NoOpServiceCallback implements ResultCallback {

	final LoginActivity activity;

	NoOpServiceCallback(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onResult(int responseCode, Object object) {
	}

}
