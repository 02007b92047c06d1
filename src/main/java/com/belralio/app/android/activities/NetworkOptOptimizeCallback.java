/*
 * Handles the reply to the optimize request on NetworkOptActivity, ignoring status and response,
 * by putting the screen into its optimizing state and starting the hide animations.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.company.android.R;

class NetworkOptOptimizeCallback implements ResultCallback {

    final NetworkOptActivity activity;

    NetworkOptOptimizeCallback(NetworkOptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object response) {
        // Cancelling stops NetworkOptCountdownTimer from repeating these steps when it runs out;
        // the null check covers a timer that was never created.
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }

        activity.optimizeButton.setEnabled(false);
        activity.optimizeButton.setText(activity.getString(R.string.optimizing));
        activity.tipsText.setText("");

        activity.showScannerFound();

        activity.playHideAnimations();
    }
}
