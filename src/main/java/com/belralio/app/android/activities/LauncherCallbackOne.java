/*
 * Handles a launcher request result by cancelling the activity's countdown timer when one is set.
 * It then calls goMain for success and failure alike, so the launcher moves on either way.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;

class LauncherCallbackOne implements ResultCallback {
    final LauncherActivity activity;

    LauncherCallbackOne(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
        if (resultCode == 0) {
            activity.goMain();
        } else {
            activity.goMain();
        }
    }
}
