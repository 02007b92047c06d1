/*
 * Receives the outcome of a Sina post started by LoveGiftSinaShareClickListener. Only status code
 * 200 shows a toast on the owning activity; every other code passes silently.
 */
package com.belralio.app.android.activities;

import com.umeng.socialize.controller.listener.SocializeListeners;
import com.belralio.app.android.utils.AppUtils;

class LoveGiftSinaShareListener implements SocializeListeners.SnsPostListener {
	final LoveGiftSinaShareClickListener shareClickListener;
	LoveGiftSinaShareListener(LoveGiftSinaShareClickListener shareClickListener){
	this.shareClickListener=shareClickListener;
	}
	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(com.umeng.socialize.bean.SHARE_MEDIA platform, int statusCode, com.umeng.socialize.bean.SocializeEntity entity) {
		if (statusCode == 200) {
			AppUtils.showToast(shareClickListener.activity, false, "分享成功");
		}
	}
}
