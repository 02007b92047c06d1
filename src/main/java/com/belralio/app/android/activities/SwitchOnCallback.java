/*
 * Finishes turning the VAP on. After the loading indicator is hidden, code 0 shows the list and
 * sends MSG_LOAD_TERMINALS at once; other codes change nothing.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class SwitchOnCallback implements ResultCallback {
	SwitchOnCallback(final SwitchToggleClickListener self) {
		this.listener = self;
	}

	final SwitchToggleClickListener	listener;

	@Override
	public void onResult(final int resultCode, final Object result) {
		AppUtils.hideLoading();
		if (resultCode == 0) {
			this.listener.activity.showList();
			this.listener.activity.handler.sendEmptyMessage(VisitorModeActivity.MSG_LOAD_TERMINALS);
		}
	}
}
