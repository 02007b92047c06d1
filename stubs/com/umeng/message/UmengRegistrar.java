// Stand-in for Umeng push SDK (com.umeng.message.UmengRegistrar): not served on Maven Central.
// Gives the registration token that PushAgent.enable made and keeps in the app's SharedPreferences
// ("" before the first enable).
package com.umeng.message;

import android.content.Context;

public class UmengRegistrar {

	public static String getRegistrationId(Context context) {
		return PushAgent.prefs(context).getString(PushAgent.KEY_TOKEN, "");
	}
}
