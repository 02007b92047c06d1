/*
 * Receives the outcome of a net track WEIXIN_CIRCLE post, and reaches the activity through the
 * WebNetCircleShareClickListener given as parent.
 */
package com.belralio.app.android.activities;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.belralio.app.android.utils.AppUtils;

class WebNetShareResultListener implements SocializeListeners.SnsPostListener {
	WebNetShareResultListener(final WebNetCircleShareClickListener self) {
		this.parent = self;
	}

	final WebNetCircleShareClickListener	parent;

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(SHARE_MEDIA arg0, int arg1, SocializeEntity arg2) {
		// Only status 200 shows the fixed toast text; onStart and other codes do nothing.
		if (arg1 == 200){
			AppUtils.showToast(this.parent.activity, false, "分享成功");
		}
	}
}
