// Stand-in for Umeng social SDK (com.umeng.socialize.sso.UMQQSsoHandler): not served on Maven Central.
// Registers QQ (app id, app key) with the share SDK; no QQ is reached here, so it only logs.
package com.umeng.socialize.sso;

import android.app.Activity;
import android.util.Log;

public class UMQQSsoHandler {

	private final String appId;

	public UMQQSsoHandler(Activity activity, String appId, String appKey) {
		this.appId = appId;
	}

	public void addToSocialSDK() {
		Log.i("UMSocialService", "QQ added, app id " + appId);
	}
}
