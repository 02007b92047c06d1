/*
 * Submits the chosen channel for ConfigChannelActivity's access point. It resends the SSID,
 * password and hidden flag from the loaded apResponse, so only the channel differs from the
 * router's current settings.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;

class ConfigChannelSaveClickListener implements View.OnClickListener {
    final ConfigChannelActivity activity;

    ConfigChannelSaveClickListener(ConfigChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int deviceId = AppConfig.getInstance().getDeviceId(this.activity);
        // All three checks must pass: a positive device id, AP settings already loaded, and a row
        // selected (-1 means none). Otherwise the click is ignored.
        if (deviceId > 0 && this.activity.apResponse != null && this.activity.selectedIndex != -1) {
            RouterApi.getInstance().setWifiApAdvanced(deviceId, this.activity.service, this.activity.apResponse.getSsid(), this.activity.apResponse.getPasswd(), this.activity.apResponse.getHidden(), this.activity.selectedIndex, new ConfigChannelApplyCallback(this));
        }
    }
}
