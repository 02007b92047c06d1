/*
 * Sends a factory reset command on click. If the service is bound, it disables the confirm button,
 * shows loading tied to a timeout callback, sets the adShown flag and sends the reset with the
 * device id. Otherwise it logs an error and keeps the button enabled.
 */
package com.belralio.app.android.activities;

import android.util.Log;
import android.view.View;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;

class ResetClickListener implements View.OnClickListener {
    final ResetActivity activity;

    ResetClickListener(ResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.serviceBound) {
            activity.confirmButton.setEnabled(false);
            // ResetTimeoutCallback's onDone shows a timeout toast and re-enables the button, so a
            // reply that never arrives does not leave the button dead.
            AppUtils.showLoadingWithCallback(activity, new ResetTimeoutCallback(this));
            AppConfig.getInstance().adShown = true;
            RouterApi.getInstance().resetSettings(AppConfig.getInstance().
                    getDeviceId(activity), activity.service, new ResetCommandCallback(this));
        } else {
            Log.e("ender", "service not boud!");
            // On the unbound path no command is sent, so the button is set enabled.
            activity.confirmButton.setEnabled(true);
        }
    }

}
