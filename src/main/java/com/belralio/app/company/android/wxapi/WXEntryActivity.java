package com.belralio.app.company.android.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

//微信分享必要条件:WXEntryActivity继承WXCallbackActivity
public class WXEntryActivity extends WXCallbackActivity{

	
}
