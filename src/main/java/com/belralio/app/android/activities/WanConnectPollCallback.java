/*
 * Handles one poll of the WAN connection state in ConfigWireLessActivity. A connected reply shows
 * success, then either finishes the screen or, after setting skipCleanup, goes to main or login
 * depending on alreadyLoggedIn. Every other outcome reschedules MSG_CHECK_STATE one second later.
 * The exception is a not-connected reply while pollCount is 30 or more, which shows a failure and
 * cancels the pending check instead.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.WanInfoResponse;
import com.belralio.app.android.services.ResultCallback;

class WanConnectPollCallback implements ResultCallback {
	final ConfigWireLessActivity activity;

	WanConnectPollCallback(ConfigWireLessActivity configWireLessActivity) {
		activity = configWireLessActivity;
	}

	@Override
	public void onResult(int error, Object obj) {
		if (error == 0) {
			WanInfoResponse wanInfo = null;
			try {
				wanInfo = JSON.parseObject((String) obj,
						WanInfoResponse.class);
			} catch (JSONException jx) {
				wanInfo = null;
			}
			if (wanInfo != null) {
				LogUtil.d(
						"ender",
						wanInfo.toString()
								+ "wen"
								+ this.activity.pollCount);
				if (wanInfo.getError() == 0) {
					if (wanInfo.getConnected() == 1) {
						this.activity.showConnectResult(true);
						if (this.activity.fromSetting) {
							this.activity.finish();
						} else {
							this.activity.skipCleanup = true;
							if (this.activity.alreadyLoggedIn) {
								this.activity.goToMain();
							} else {
								this.activity.goToLogin();
							}
						}
					} else {
						// A positive reason is stored in pollRetries unless it already holds 19.
						// For example, reason 21 stores 21, and only a later reply with reason 0
						// or less shows the IP text for 21 or 22.
						if (wanInfo.getReason() > 0 && this.activity.pollRetries != 19) {
							this.activity.pollRetries = wanInfo.getReason();
						} else if (this.activity.pollRetries == 21) {
							this.activity.setWanStateText("正在获取IP....");
						} else if (this.activity.pollRetries == 22) {
							this.activity.setWanStateText("已获取IP....");
						}
						if (this.activity.pollCount >= 30) {
							this.activity.showConnectResult(false);
							if (this.activity.pollRetries != 19) {
							}
							// Removing without resending ends the polling loop on this path.
							this.activity.handler
									.removeMessages(ConfigWireLessActivity.MSG_CHECK_STATE);
						} else {
							this.activity.handler
									.removeMessages(ConfigWireLessActivity.MSG_CHECK_STATE);
							this.activity.handler
									.sendEmptyMessageDelayed(
											ConfigWireLessActivity.MSG_CHECK_STATE, 1000L);
						}
					}
				} else {
					this.activity.handler.removeMessages(ConfigWireLessActivity.MSG_CHECK_STATE);
					this.activity.handler.sendEmptyMessageDelayed(
							ConfigWireLessActivity.MSG_CHECK_STATE, 1000L);
				}
			} else {
				this.activity.handler.removeMessages(ConfigWireLessActivity.MSG_CHECK_STATE);
				this.activity.handler
						.sendEmptyMessageDelayed(ConfigWireLessActivity.MSG_CHECK_STATE, 1000L);
			}
		} else {
			this.activity.handler.removeMessages(ConfigWireLessActivity.MSG_CHECK_STATE);
			this.activity.handler.sendEmptyMessageDelayed(ConfigWireLessActivity.MSG_CHECK_STATE,
					1000L);
		}
	}
}
