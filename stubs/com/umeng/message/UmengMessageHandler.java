// Stand-in for Umeng push SDK (com.umeng.message.UmengMessageHandler): not served on Maven Central.
// Receives pushed messages; the app subclasses it and sets it with PushAgent.setMessageHandler. No
// message arrives by itself: a test takes it from PushAgent.getMessageHandler() and hands it a UMessage.
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {

	public UmengMessageHandler() {
	}

	/** A message the app handles itself (no notification); overridden by the app. */
	public void dealWithCustomMessage(Context context, UMessage message) {
	}

	/** A message shown as a notification; the stand-in shows none. */
	public void dealWithNotificationMessage(Context context, UMessage message) {
	}
}
