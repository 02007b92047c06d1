/*
 * Handles the router's reply to a wireless set request from ConfigWireLessActivity. A transport
 * error, or a parsed GetWanResponse with error 0 or -1, resets pollCount and pollRetries, cancels
 * the pending MSG_TIMEOUT, shows the connecting text and starts pollConnection. Error 10007
 * cancels and clears timeoutTimer, closes checkDialog and calls RouterApi.authenticate. A reply
 * that fails to parse, or that carries another error, shows a failure toast; the unparsed case
 * also resets the counters and MSG_TIMEOUT.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.GetWanResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class SetWifiResultCallback implements ResultCallback {
	final ConfigWireLessActivity activity;

	SetWifiResultCallback(ConfigWireLessActivity configWireLessActivity) {
		activity = configWireLessActivity;
	}

	@Override
	public void onResult(int error, Object obj) {
		if (error == 0) {
			GetWanResponse wanInfo = null;
			try {
				wanInfo = JSON.parseObject((String) obj,
						GetWanResponse.class);
			} catch (JSONException e) {
				LogUtil.d(e.getMessage()+"   nullzhizhen");
				wanInfo = null;
			}
			if (wanInfo != null) {
				if (wanInfo.getError() == 0) {
					this.activity.pollCount = 0;
					this.activity.pollRetries = 0;
					this.activity.handler
							.removeMessages(ConfigWireLessActivity.MSG_TIMEOUT);
					this.activity.setWanStateText(ConfigWireLessActivity.CONNECTING_TEXT);
					this.activity.pollConnection();
				} else {
					LogUtil.d(wanInfo.getError()+"  wendjia error");
					if(wanInfo.getError()==-1){
						this.activity.pollCount = 0;
						this.activity.pollRetries = 0;
						this.activity.handler
								.removeMessages(ConfigWireLessActivity.MSG_TIMEOUT);
						this.activity.setWanStateText(ConfigWireLessActivity.CONNECTING_TEXT);
						this.activity.pollConnection();
					}
					else if (wanInfo.getError() == 10007) {
						// This branch needs timeoutTimer to be set; after cancelling, the field is
						// cleared.
						this.activity.timeoutTimer.cancel();
						this.activity.timeoutTimer = null;
						if (this.activity.checkDialog != null
								&& this.activity.checkDialog.isShowing()) {
							this.activity.checkDialog.dismiss();
						}
						{
							// The getInstance result is discarded, and authenticate is called
							// statically with the activity.
							RouterApi
									.getInstance();
							RouterApi
									.authenticate(this.activity);
						}
						AppUtils.showToast(this.activity, false,
								"设置失败请重新设置");
					} else {
						// The toast appends the literal error-code label and the number to
						// failed_to_set; for example, error 5 ends the message with that label
						// followed by 5.
						AppUtils.showToast(activity, false,
								this.activity
										.getString(R.string.failed_to_set)
										+ "错误码"
										+ wanInfo.getError());
					}
				}
			} else {
				this.activity.pollCount = 0;
				this.activity.pollRetries = 0;
				this.activity.handler.removeMessages(ConfigWireLessActivity.MSG_TIMEOUT);
				AppUtils.showToast(activity, false, "设置失败");
			}
		} else {
			this.activity.pollCount = 0;
			this.activity.pollRetries = 0;
			this.activity.handler.removeMessages(ConfigWireLessActivity.MSG_TIMEOUT);
			this.activity.setWanStateText(ConfigWireLessActivity.CONNECTING_TEXT);
			this.activity.pollConnection();
		}
	}
}
