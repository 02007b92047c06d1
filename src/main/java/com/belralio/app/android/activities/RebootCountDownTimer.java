/*
 * Fallback timer for a reboot. Ticks do nothing. When the full duration elapses, it shows the
 * confirm button again and reports the reboot as succeeded through showRebootSucceed.
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;
import android.view.View;

class RebootCountDownTimer extends CountDownTimer {

    final RebootActivity activity;

    RebootCountDownTimer(RebootActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {
    }

    @Override
    public void onFinish() {
        activity.confirmButton.setVisibility(View.VISIBLE);
        activity.showRebootSucceed();
    }
}
