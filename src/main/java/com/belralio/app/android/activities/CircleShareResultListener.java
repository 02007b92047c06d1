/*
 * Receives the outcome of a WEIXIN_CIRCLE post started by CircleShareClickListener, and reaches
 * the activity through that parent.
 */
package com.belralio.app.android.activities;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.belralio.app.android.utils.AppUtils;

class CircleShareResultListener implements SocializeListeners.SnsPostListener {
	CircleShareResultListener(final CircleShareClickListener self) {
		this.parent = self;
	}

	final CircleShareClickListener	parent;

	@Override
	public void onStart() {

	}

	@Override
	public void onComplete(final SHARE_MEDIA arg0, final int arg1, final SocializeEntity arg2) {
		// Only status 200 shows the fixed toast text; any other status, and onStart, show nothing.
		if (arg1 == 200){
			AppUtils.showToast(this.parent.activity, false, "分享成功");
		}
	}
}
