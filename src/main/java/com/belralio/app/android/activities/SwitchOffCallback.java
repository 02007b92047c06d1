/*
 * Finishes turning the VAP off. After the loading indicator is hidden, code 0 removes pending
 * terminal-load messages and then hides the list.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class SwitchOffCallback implements ResultCallback {
	SwitchOffCallback(final SwitchToggleClickListener self) {
		this.listener = self;
	}

	final SwitchToggleClickListener	listener;

	@Override
	public void onResult(final int resultCode, final Object result) {
		AppUtils.hideLoading();
		if (resultCode == 0) {
			LogUtil.d("wendjia  ok    " + (String) result);
			// Removing queued MSG_LOAD_TERMINALS first keeps a scheduled refresh from reloading
			// terminals after the list is hidden.
			this.listener.activity.handler.removeMessages(VisitorModeActivity.MSG_LOAD_TERMINALS);
			this.listener.activity.hideList();
		}
	}
}
