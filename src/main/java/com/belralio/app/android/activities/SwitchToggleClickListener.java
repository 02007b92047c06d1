/*
 * Sends the restrict toggle's state to the router. It shows loading, then calls setWifiVapEnable
 * with the activity's routerId and service, pairing true with SwitchOnCallback and false with
 * SwitchOffCallback; those callbacks hide the loading again.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;

class SwitchToggleClickListener implements View.OnClickListener {
	SwitchToggleClickListener(final VisitorModeActivity self) {
		this.activity = self;
	}

	final VisitorModeActivity	activity;

	public void onClick(final View v) {
		AppUtils.showLoading(this.activity);
		// The toggle's current checked state alone picks the request, and no earlier state is
		// compared.
		if (this.activity.restrictToggle.isChecked()) {
			LogUtil.d("ender", "switch to true");
			RouterApi.getInstance().setWifiVapEnable(this.activity.routerId,
					this.activity.service, true, new SwitchOnCallback(this));
		} else {
			LogUtil.d("ender", "switch to off");
			RouterApi.getInstance().setWifiVapEnable(this.activity.routerId,
					this.activity.service, false, new SwitchOffCallback(this));
		}
	}
}
