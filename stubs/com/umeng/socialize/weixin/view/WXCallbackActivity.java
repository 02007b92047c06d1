// Stand-in for Umeng social SDK (com.umeng.socialize.weixin.view.WXCallbackActivity): not served on
// Maven Central. The activity WeChat answers to (the app's wxapi.WXEntryActivity extends it); with no
// WeChat here, nothing answers, so it is a plain Activity.
package com.umeng.socialize.weixin.view;

import android.app.Activity;

public class WXCallbackActivity extends Activity {
}
