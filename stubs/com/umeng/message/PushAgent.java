// Stand-in for Umeng push SDK (com.umeng.message.PushAgent): not served on Maven Central.
// No push server is reached. enable() makes a registration token once (random UUID hex), keeps it in
// the app's SharedPreferences ("umeng_push": "registration_id", "enabled"), and hands it to the register
// callback on the main looper, as the SDK does. The handlers the app sets are kept, so a test can get
// them and hand them a UMessage; the merge and no-disturb settings are kept in memory.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class PushAgent {

	static final String PREFS = "umeng_push";
	static final String KEY_TOKEN = "registration_id";
	static final String KEY_ENABLED = "enabled";

	private static PushAgent instance;

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private UmengMessageHandler messageHandler;
	private UmengNotificationClickHandler notificationClickHandler;
	private IUmengRegisterCallback registerCallback;
	private boolean mergeNotification;
	private int noDisturbStartHour;
	private int noDisturbStartMinute;
	private int noDisturbEndHour;
	private int noDisturbEndMinute;

	private PushAgent(Context context) {
		this.context = context;
	}

	/** One agent per application (a new application, e.g. in the next test, gets a new one). */
	public static synchronized PushAgent getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (app == null) {
			app = context;
		}
		if (instance == null || instance.context != app) {
			instance = new PushAgent(app);
		}
		return instance;
	}

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** Counts an app start in the SDK; nothing to do here. */
	public void onAppStart() {
	}

	/** Registers and tells the callback set with setRegisterCallback. */
	public void enable() {
		enable(registerCallback);
	}

	public void enable(final IUmengRegisterCallback callback) {
		SharedPreferences prefs = prefs(context);
		String kept = prefs.getString(KEY_TOKEN, "");
		final String token = kept.length() > 0 ? kept : UUID.randomUUID().toString().replace("-", "");
		prefs.edit().putString(KEY_TOKEN, token).putBoolean(KEY_ENABLED, true).apply();
		if (callback != null) {
			mainHandler.post(() -> callback.onRegistered(token));
		}
	}

	/** Stops push; the token is kept. */
	public void disable() {
		prefs(context).edit().putBoolean(KEY_ENABLED, false).apply();
	}

	public boolean isEnabled() {
		return prefs(context).getBoolean(KEY_ENABLED, false);
	}

	public void setMergeNotificaiton(boolean merge) {
		this.mergeNotification = merge;
	}

	public boolean getMergeNotificaiton() {
		return mergeNotification;
	}

	public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
		this.noDisturbStartHour = startHour;
		this.noDisturbStartMinute = startMinute;
		this.noDisturbEndHour = endHour;
		this.noDisturbEndMinute = endMinute;
	}

	public int getNoDisturbStartHour() {
		return noDisturbStartHour;
	}

	public int getNoDisturbStartMinute() {
		return noDisturbStartMinute;
	}

	public int getNoDisturbEndHour() {
		return noDisturbEndHour;
	}

	public int getNoDisturbEndMinute() {
		return noDisturbEndMinute;
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		this.messageHandler = handler;
	}

	public UmengMessageHandler getMessageHandler() {
		return messageHandler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		this.notificationClickHandler = handler;
	}

	public UmengNotificationClickHandler getNotificationClickHandler() {
		return notificationClickHandler;
	}

	public void setRegisterCallback(IUmengRegisterCallback callback) {
		this.registerCallback = callback;
	}

	public IUmengRegisterCallback getRegisterCallback() {
		return registerCallback;
	}
}
