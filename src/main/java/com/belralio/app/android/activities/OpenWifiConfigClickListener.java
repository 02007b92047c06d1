/*
 * On click, runs VersionChecker against "1.21.0" through the activity's service.
 * OpenWifiConfigCallback then chooses between the two Wi-Fi configuration screens.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.VersionChecker;

class OpenWifiConfigClickListener implements View.OnClickListener {
    final SettingActivity activity;

    OpenWifiConfigClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VersionChecker.checkVersion("1.21.0", activity, new OpenWifiConfigCallback(this), activity.service);
    }
}
