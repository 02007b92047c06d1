/*
 * Handles the rule reply for the visitor screen. On result code 0 the reply sets the restrict
 * toggle and the terminal list's visibility, and when the rule is enabled it starts loading
 * terminals.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.QosResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class QosRuleCallback implements ResultCallback {
	QosRuleCallback(final VisitorModeActivity self) {
		this.activity = self;
	}

	final VisitorModeActivity	activity;

	@Override
	public void onResult(final int resultCode, final Object result) {
		AppUtils.hideLoading();
		LogUtil.d("wendjia " + resultCode);
		if (resultCode == 0) {
			LogUtil.d("ender", "getRule succeed");
			QosResponse resp = null;
			// Any parse exception is swallowed and leaves resp null, which takes the disabled
			// branch. Only an enable value of exactly 1 counts as on.
			try {
				resp = JSON.parseObject((String) result, QosResponse.class);
			} catch (final Exception e) {
			}
			if (resp != null && resp.getEnable() == 1) {
				this.activity.restrictToggle.setChecked(true);
				this.activity.terminalList.setVisibility(View.VISIBLE);
				this.activity.loadTerminals();
			} else {
				this.activity.restrictToggle.setChecked(false);
				this.activity.terminalList.setVisibility(View.GONE);
			}
		}
	}
}
