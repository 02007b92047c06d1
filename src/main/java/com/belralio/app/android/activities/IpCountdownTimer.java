/*
 * Countdown timer that ignores ticks and, once the full duration has passed, shows an IP-saved
 * toast and finishes the IP configuration activity.
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;

import com.belralio.app.android.utils.AppUtils;

// 倒计时结束后提示设置成功并关闭页面
class IpCountdownTimer extends CountDownTimer {

    final ConfigIpActivity activity;

    IpCountdownTimer(ConfigIpActivity activity, long millisInFuture, long countDownInterval) {
        // Duration and tick interval go straight to CountDownTimer, both in milliseconds.
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        AppUtils.showToast(activity, false, "设置IP成功");
        activity.finish();
    }
}
