/*
 * One-shot countdown for ConfigWireLessActivity that does nothing on each tick; when it finishes
 * it sets scanning and queues MSG_CHECK_STATE one second later.
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;

class ConnectCheckTimer extends CountDownTimer {
	final ConfigWireLessActivity activity;

	ConnectCheckTimer(ConfigWireLessActivity configWireLessActivity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity = configWireLessActivity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		activity.scanning = true;
		// Removing first keeps at most one pending MSG_CHECK_STATE on the handler.
		this.activity.handler.removeMessages(ConfigWireLessActivity.MSG_CHECK_STATE);
		this.activity.handler.sendEmptyMessageDelayed(ConfigWireLessActivity.MSG_CHECK_STATE, 1000L);
	}
}
