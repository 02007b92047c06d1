/*
 * Runs the optimization countdown for NetworkOptActivity; ticks are ignored, and when the time
 * runs out it puts the screen into the optimizing state and starts the hide animations, the same
 * steps NetworkOptOptimizeCallback takes when the optimize request answers.
 */
package com.belralio.app.android.activities;

import android.os.CountDownTimer;

import com.belralio.app.company.android.R;

class NetworkOptCountdownTimer extends CountDownTimer {

    final NetworkOptActivity activity;

    NetworkOptCountdownTimer(NetworkOptActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        activity.optimizeButton.setEnabled(false);
        activity.optimizeButton.setText(activity.getString(R.string.optimizing));
        activity.tipsText.setText("");
        activity.showScannerFound();
        activity.playHideAnimations();
    }
}
