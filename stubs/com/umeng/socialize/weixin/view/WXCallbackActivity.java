// Stand-in for Umeng social SDK (com.umeng.socialize.weixin.view.WXCallbackActivity): not served on
// Maven Central. The activity WeChat answers to (the app's wxapi.WXEntryActivity extends it). The SDK's
// hands WeChat's answer to the share or sign-in listener and closes; with no WeChat here the share and
// sign-in stand-ins answer their listeners themselves, so it only closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}
}
