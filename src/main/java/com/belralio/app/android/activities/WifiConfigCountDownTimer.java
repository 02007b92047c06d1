/*
 * Delays closing ConfigChannelActivity with a countdown: ticks do nothing, and when the time runs
 * out it shows a success toast and finishes the activity.
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class WifiConfigCountDownTimer extends CountDownTimer {
    final ConfigChannelActivity activity;

    WifiConfigCountDownTimer(ConfigChannelActivity activity, long millisInFuture, long countDownInterval) {
        // The total duration and the tick interval are both given by the creator in milliseconds.
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        AppUtils.showToast(this.activity, false, this.activity.getResources().getString(R.string.config_wifi_succeed));
        this.activity.finish();
    }
}
