/*
 * Receives the result of a WeChat Moments share posted from the gift screen. It shows a short
 * fixed success toast only when the status code is 200; any other code shows nothing.
 */
package com.belralio.app.android.activities;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.belralio.app.android.utils.AppUtils;

class ShareResultListener implements SocializeListeners.SnsPostListener {

	final WeixinCircleShareClickListener shareListener;

	ShareResultListener(WeixinCircleShareClickListener weixinCircleShareClickListener) {
		this.shareListener = weixinCircleShareClickListener;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(SHARE_MEDIA platform, int stCode,
			SocializeEntity entity) {
		if (stCode == 200) {
			AppUtils.showToast(shareListener.activity, false, "分享成功");
		}
	}

}
