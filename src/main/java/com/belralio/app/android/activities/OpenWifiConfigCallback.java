/*
 * Chooses which Wi-Fi configuration screen to open from a version check result. Outdated firmware
 * opens ConfigWifiActivity and shows a toast saying hidden SSID needs a firmware upgrade, while
 * other results open ConfigWifi2Activity, so a screen opens in both cases.
 */
package com.belralio.app.android.activities;

import android.content.Intent;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.BooleanCallback;

class OpenWifiConfigCallback implements BooleanCallback {
    final OpenWifiConfigClickListener parent;

    OpenWifiConfigCallback(OpenWifiConfigClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(boolean outdated) {
        if (outdated) {
            Intent intent = new Intent(parent.activity, ConfigWifiActivity.class);
            parent.activity.startActivity(intent);
            AppUtils.showToast(parent.activity, false, "您的固件版本无法使用隐藏SSID功能,如需使用请升级固件");
        } else {
            Intent intent = new Intent(parent.activity, ConfigWifi2Activity.class);
            parent.activity.startActivity(intent);
        }
    }
}
