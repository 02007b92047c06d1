package com.belralio.app.company.android.wxapi;

import com.umeng.socialize.weixin.c.a_2;

//微信分享必要条件:WXEntryActivity继承a_2
public class WXEntryActivity extends a_2{

	
}
