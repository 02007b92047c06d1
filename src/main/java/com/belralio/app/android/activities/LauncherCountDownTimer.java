/*
 * Countdown timer for LauncherActivity that does nothing on each tick. When the full duration
 * passes it calls goMain, which limits how long the launcher waits before moving on.
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;

class LauncherCountDownTimer extends CountDownTimer {
    final LauncherActivity activity;

    LauncherCountDownTimer(LauncherActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        activity.goMain();
    }
}
