/*
 * Countdown used as a one-shot delay: ticks do nothing, and when it finishes it calls
 * UpdateActivity.checkFirmwareStatusAt with the two ints stored at construction. The caller
 * chooses the duration and the tick interval.
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;

import com.alibaba.fastjson.util.LogUtil;

class RouteCheckTimer extends CountDownTimer {

    final UpdateActivity activity;
    private final int first;
    private final int second;

    RouteCheckTimer(UpdateActivity activity, long millisInFuture, long countDownInterval, int first, int second) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        LogUtil.d("wendjiastart", "startcheckRoute");
        activity.checkFirmwareStatusAt(first, second);
    }

}
