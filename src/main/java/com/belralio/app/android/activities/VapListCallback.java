/*
 * Handles each terminal-list reply on the visitor screen. Code 0 parses a VapResponse, installs a
 * VapGuestAdapter over a non-empty guest list, and schedules the next load.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.adapter.VapGuestAdapter;
import com.belralio.app.android.entities.VapGuest;
import com.belralio.app.android.entities.VapResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

class VapListCallback implements ResultCallback {
	VapListCallback(final VisitorModeActivity self) {
		this.activity = self;
	}

	final VisitorModeActivity	activity;

	@Override
	public void onResult(final int resultCode, final Object result) {
		AppUtils.hideLoading();
		if (resultCode == 0) {
			final VapResponse resp = JSON.parseObject((String) result,
					VapResponse.class);
			if (resp != null) {
				final List<VapGuest> list = resp.getGuests();
				LogUtil.d("ender", "vap list count = " + resp.getCount());
				// A null or empty list keeps whatever adapter is already set, so the screen keeps
				// showing the last non-empty result.
				if (list != null && list.size() > 0) {
					this.activity.terminalList.setAdapter(new VapGuestAdapter(
							this.activity, list, new GuestActionListener(this)));
				}
			}

			// The next load is queued even when the reply parses to null or holds no guests. A
			// nonzero code schedules nothing.
			this.activity.handler.sendEmptyMessageDelayed(VisitorModeActivity.MSG_LOAD_TERMINALS, 5000);
		}
	}
}
