/*
 * Listens for device status broadcasts and reports a finished reboot only while the activity is
 * still marked as rebooting.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RebootStatusReceiver extends BroadcastReceiver {
    final RebootActivity activity;

    RebootStatusReceiver(RebootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra defaults to 2, which never matches. Only status 1 together with
        // rebooting true reports success.
        int status = intent.getIntExtra("device_status", 2);
        if (status == 1 && activity.rebooting) {
            activity.showRebootSucceed();
        }
    }

}
