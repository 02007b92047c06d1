/*
 * Result callback for the push-token upload that MainPushRegisterTask sends; it ignores both the
 * status and the result.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;

class MainPushRegisterCallback implements ResultCallback {
	final MainPushRegisterTask registerTask;
	MainPushRegisterCallback(MainPushRegisterTask registerTask){
		this.registerTask=registerTask;
	}
	@Override
	public void onResult(int statusCode, Object result) {
	}

}
