package com.belralio.app.android.application;

import android.content.Context;

import com.alibaba.fastjson.util.LogUtil;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * Handles pushed custom messages (those without a notification): brings the app to its main page,
 * or starts it when it is not in the foreground.
 */
class PushMessageHandler extends UmengMessageHandler {
	final BelraLioApplication application;

	PushMessageHandler(BelraLioApplication application) {
		super();
		this.application = application;
	}

	@Override
	public void dealWithCustomMessage(Context context, UMessage message) {
		if (message != null) {
			LogUtil.d("umeng", "custom message = " + message.custom);
			application.launchFromBroadcastAlt(context);
		}
	}
}
