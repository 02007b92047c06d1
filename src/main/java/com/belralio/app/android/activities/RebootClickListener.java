/*
 * Starts a router reboot on click. If the activity's service is bound, it shows loading, disables
 * the confirm button and sends the reboot command with the device id. RebootCommandCallback later
 * re-enables the button. If the service is not bound, it only logs an error.
 */
package com.belralio.app.android.activities;

import android.util.Log;
import android.view.View;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;

class RebootClickListener implements View.OnClickListener {
    final RebootActivity activity;

    RebootClickListener(RebootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.serviceBound) {
            AppUtils.showLoading(activity);
            // Disabled so that a second tap cannot send another reboot while this one is pending.
            activity.confirmButton.setEnabled(false);
            RouterApi.getInstance().reboot(AppConfig.getInstance().getDeviceId(activity),
                    activity.service, new RebootCommandCallback(this));
        } else {
            Log.e("ender", "service not boud!");
        }
    }

}
