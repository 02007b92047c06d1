// Stand-in for Umeng social SDK (com.umeng.socialize.bean.SHARE_MEDIA): not served on Maven Central.
// The platforms the app shares to and signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	QQ, SINA, WEIXIN, WEIXIN_CIRCLE
}
