/*
 * Ends an upgrade in progress on UpdateActivity when a device-status broadcast reports status 1
 * for the device id the activity is waiting on while isUpdating is set.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DeviceStatusReceiver extends BroadcastReceiver {

    final UpdateActivity activity;

    DeviceStatusReceiver(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without a status extra counts as status 2, which never triggers completion.
        int status = intent.getIntExtra("device_status", 2);
        int id = intent.getIntExtra("device_id", -1);
        if (status == 1 && activity.isUpdating
                && id == activity.pendingDeviceId) {
            activity.onUpgradeComplete();
        }
    }

}
