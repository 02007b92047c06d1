/*
 * Result handler for the login-code request sent by the OAuth data listener; it passes the state
 * straight to the login screen's completion handling.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;

class OauthBindCallback implements ResultCallback {

	final OauthDataListener dataListener;

	OauthBindCallback(OauthDataListener oauthDataListener) {
		this.dataListener = oauthDataListener;
	}

	@Override
	public void onResult(int state, Object data) {
		
		dataListener.activity.handleLoginComplete(state);

	}

}
