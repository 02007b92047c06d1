/*
 * Handles a firmware download reply for one row of the update list. The loading indicator is
 * hidden and the string result is parsed as a GetFirmwareResponse. When parsing gives an object,
 * the row's button is swapped for its progress bar, and the activity's handler is asked to check
 * the firmware for that row.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.GetFirmwareResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class FirmwareDownloadCallback2 implements ResultCallback {
	private final Button	button;
	private final ProgressBar	bar;
	private final int position;

	FirmwareDownloadCallback2(final UpdateActivity self, final Button button,
			final ProgressBar bar, final int position) {
		this.activity = self;
		this.button = button;
		this.bar = bar;
		this.position = position;
	}

	final UpdateActivity	activity;

	@Override
	public void onResult(final int resultCode, final Object result) {
		AppUtils.hideLoading();
		LogUtil.d("wendjia  data = " + (String) result);
		LogUtil.d("ender", "downloadFirmware succeed");
		GetFirmwareResponse resp;
		// A JSONException leaves resp null, so a reply that cannot be parsed keeps the button
		// shown and sends no message. The swap depends only on the parse result, not on
		// resultCode.
		try {
			resp = JSON.parseObject((String) result, GetFirmwareResponse.class);
		} catch (JSONException e) {
			resp = null;
		}
		if (resp != null) {
			LogUtil.d("ender", "downloadFirmware error = " + resp.getError());
			this.button.setVisibility(View.GONE);
			this.bar.setVisibility(View.VISIBLE);
			// MSG_CHECK_FIRMWARE carries the row position in arg1 so the handler knows which row it refers
			// to.
			this.activity.handler.sendMessage(this.activity.handler
					.obtainMessage(UpdateActivity.MSG_CHECK_FIRMWARE, position, 0));
		}
	}
}
