/*
 * Listens for device status broadcasts and finishes the reset only while the activity is still
 * marked as resetting.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ResetStatusReceiver extends BroadcastReceiver {
    final ResetActivity activity;

    ResetStatusReceiver(ResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra defaults to 2, which never matches. Only status 1 together with
        // resetting true calls onResetSucceed.
        int status = intent.getIntExtra("device_status", 2);
        if (status == 1 && activity.resetting) {
            activity.onResetSucceed();
        }
    }

}
