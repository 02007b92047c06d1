// Stand-in for Umeng push SDK (com.umeng.message.UmengNotificationClickHandler): not served on Maven
// Central. Told when the user opens a push notification; the app subclasses it and overrides both
// methods. A test takes it from PushAgent.getNotificationClickHandler() and hands it a UMessage.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

	public UmengNotificationClickHandler() {
	}

	/** A notification whose after_open is UMessage.NOTIFICATION_GO_CUSTOM was opened. */
	public void dealWithCustomAction(Context context, UMessage message) {
	}

	/** A notification that opens the app was opened. */
	public void launchApp(Context context, UMessage message) {
	}
}
