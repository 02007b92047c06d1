// Stand-in for com.alibaba.fastjson.util.LogUtil: the app's logging helper, which fastjson 1.2.83 does not
// contain. The app calls only d(msg) and d(tag, msg); both go to android.util.Log.d.
package com.alibaba.fastjson.util;

import android.util.Log;

public final class LogUtil {

	/** Tag of the one-argument form. */
	public static final String TAG = "LogUtil";

	private LogUtil() {
	}

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
