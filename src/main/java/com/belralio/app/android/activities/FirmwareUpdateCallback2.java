/*
 * Handles the reply to a firmware update request by parsing it as an IoosResponse. It then either
 * starts the search animation or clears the activity's isUpdating flag.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class FirmwareUpdateCallback2 implements ResultCallback {
	FirmwareUpdateCallback2(final UpdateActivity self) {
		this.activity = self;
	}

	final UpdateActivity	activity;
	@Override
	public void onResult(final int resultCode, final Object result) {
		AppUtils.hideLoading();
		LogUtil.d("ender", "updateFirmware succeed");
		final IoosResponse resp = JSON.parseObject((String) result,
				IoosResponse.class);
		if (resp != null) {
			LogUtil.d("ender", "updateFirmware error = " + resp.getError());
			// Error 0 starts the animation. Any other value resets isUpdating and shows
			// router_error formatted with that value, so error 3 fills the format's argument with
			// 3.
			if (resp.getError() == 0) {
				this.activity.startSearchAnimation();
			} else {
				this.activity.isUpdating = false;
				AppUtils.showToast(
						this.activity,
						false,
						String.format(
								this.activity.getString(R.string.router_error),
								resp.getError()));
			}
		}
	}
}
