/*
 * Timer started by startReminderTimer, for example after SwitchResultListener sees status 0. Its
 * ticks are ignored; when it finishes it hides the loading indicator and returns MainActivity's
 * pager to page 0 if a pager exists.
 */
package com.belralio.app.android.listeners;

import android.os.CountDownTimer;

import com.belralio.app.android.utils.AppUtils;

class ReminderCountDownTimer extends CountDownTimer {
    final AccountFragment owner;

    ReminderCountDownTimer(AccountFragment accountFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = accountFragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        AppUtils.hideLoading();
        if (owner.mainActivity.getViewPager() != null) {
            owner.mainActivity.getViewPager().setCurrentItem(0);
        }
    }
}
