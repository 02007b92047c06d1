/*
 * Fallback timer for a factory reset. Ticks do nothing, and when the full duration elapses it
 * calls onResetSucceed on the activity.
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;

class ResetCountDownTimer extends CountDownTimer {
    final ResetActivity activity;

    ResetCountDownTimer(ResetActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        activity.onResetSucceed();
    }
}
