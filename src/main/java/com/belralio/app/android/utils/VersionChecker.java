package com.belralio.app.android.utils;

import android.content.Context;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.services.MainService;

/**
 * Router firmware version gate. The callback gets true when the firmware is older than the
 * required version.
 */
public final class VersionChecker {

	private VersionChecker() {
	}

	/**
	 * Uses the cached firmware version if it was stored for the current router (the push-token
	 * slot tagged with the router id in currentIndex); otherwise asks the router with
	 * "firmstatus get" under a loading indicator, and FirmwareResponseHandler caches the answer
	 * and compares. If the request fails, the callback is not called.
	 */
	public static void checkVersion(String required, Context context, BooleanCallback callback,
			MainService service) {
		String cached = AppConfig.getInstance().getPushToken();
		int id = AppConfig.getInstance().getDeviceId(context);
		if (cached != null && id == AppConfig.getInstance().getCurrentIndex()) {
			compareVersions(cached, required, callback);
		} else {
			AppUtils.showLoading(context);
			RouterApi.getInstance().getFirmwareStatus(id, service,
					new FirmwareResponseHandler(id, required, callback));
		}
	}

	/**
	 * Compares dotted versions part by part as numbers ("1.9.0" is older than "1.20.0"; a missing
	 * part counts as 0) and reports current &lt; required. An unknown current version counts as
	 * older.
	 */
	public static void compareVersions(String current, String required, BooleanCallback callback) {
		LogUtil.d("version", "firmware " + current + " required " + required);
		callback.onComplete(compare(current, required) < 0);
	}

	private static int compare(String current, String required) {
		if (current == null || current.trim().length() == 0) {
			return -1;
		}
		String[] a = current.trim().split("\\.");
		String[] b = required.trim().split("\\.");
		int n = Math.max(a.length, b.length);
		for (int i = 0; i < n; i++) {
			int x = i < a.length ? leadingNumber(a[i]) : 0;
			int y = i < b.length ? leadingNumber(b[i]) : 0;
			if (x != y) {
				return x < y ? -1 : 1;
			}
		}
		return 0;
	}

	/**
	 * The first run of digits in a part ("3beta" gives 3, "V1" gives 1, "x" gives 0).
	 */
	private static int leadingNumber(String part) {
		int i = 0;
		while (i < part.length() && !Character.isDigit(part.charAt(i))) {
			i++;
		}
		int value = 0;
		for (; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
			value = value * 10 + (part.charAt(i) - '0');
		}
		return value;
	}
}
