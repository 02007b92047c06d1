// Stand-in for Umeng social SDK (com.umeng.socialize.weixin.controller.UMWXHandler): not served on Maven
// Central. Registers WeChat (app id, app secret) with the share SDK; no WeChat is reached here, so it
// only logs.
package com.umeng.socialize.weixin.controller;

import android.content.Context;
import android.util.Log;

public class UMWXHandler {

	private final String appId;

	public UMWXHandler(Context context, String appId, String appSecret) {
		this.appId = appId;
	}

	public void addToSocialSDK() {
		Log.i("UMSocialService", "WeChat added, app id " + appId);
	}
}
