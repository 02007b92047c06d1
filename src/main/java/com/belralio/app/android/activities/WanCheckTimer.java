/*
 * One-shot countdown for ConfigWireLessActivity that ignores ticks and, when time runs out,
 * reports a failed connection through showConnectResult(false).
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;

class WanCheckTimer extends CountDownTimer {
	final ConfigWireLessActivity activity;

	WanCheckTimer(ConfigWireLessActivity configWireLessActivity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity = configWireLessActivity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		activity.showConnectResult(false);
	}
}
