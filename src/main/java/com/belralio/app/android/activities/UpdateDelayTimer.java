/*
 * Countdown used purely as a delay: ticks are ignored, and on finish it calls
 * UpdateActivity.onUpgradeComplete, the same completion call DeviceStatusReceiver makes.
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;

class UpdateDelayTimer extends CountDownTimer {

    final UpdateActivity activity;

    UpdateDelayTimer(UpdateActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.onUpgradeComplete();
    }

}
