/*
 * Sends the detail screen's access switch to the router through setHostBlack, keyed by this
 * device's id and the host's MAC. A checked switch sends true with InternetAccessOnCallback, an
 * unchecked one sends false with InternetAccessOffCallback; those callbacks hide loading and
 * update the status.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;

class ToggleInternetAccessListener implements View.OnClickListener {

    final ShowTerminalDetailActivity activity;

    ToggleInternetAccessListener(ShowTerminalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // hostInfo is filled in by LoadRuleCallback; until then a tap returns at once.
        if (activity.hostInfo == null) {
            return;
        }
        AppUtils.showLoading(activity);
        // Loading is shown only after the hostInfo check. While hostInfo is still null, a tap sends no
        // request.
        if (activity.modeSwitch.isChecked()) {
            if (activity.hostInfo != null) {
                RouterApi.getInstance().setHostBlack(AppConfig.getInstance().getDeviceId(activity),
                        activity.service, activity.hostInfo.getMac(), true, new InternetAccessOnCallback(this));
            }
        } else {
            if (activity.hostInfo != null) {
                RouterApi.getInstance().setHostBlack(AppConfig.getInstance().getDeviceId(activity),
                        activity.service, activity.hostInfo.getMac(), false, new InternetAccessOffCallback(this));
            }
        }
    }
}
