/*
 * One-shot countdown for ConfigWireLessActivity that ignores ticks. When it ends, it starts the
 * retry timer and asks RouterApi once for WAN info, and WanConnectedCallback turns the reply into
 * a connect result.
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;

class PollWanTimer extends CountDownTimer {
	final ConfigWireLessActivity activity;

	PollWanTimer(ConfigWireLessActivity configWireLessActivity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity = configWireLessActivity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		activity.startRetryTimer();
		RouterApi.getInstance().getWanInfo(
				AppConfig.getInstance().getDeviceId(activity), activity.service,
				new WanConnectedCallback(this));
	}
}
