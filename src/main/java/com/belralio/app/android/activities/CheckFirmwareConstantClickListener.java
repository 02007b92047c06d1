/*
 * On click, asks VersionChecker to check the firmware against AppVersion.version through the
 * activity's service. FirmwareConstantCallback then either shows the upgrade toast or opens the
 * wireless configuration.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.AppVersion;
import com.belralio.app.android.utils.VersionChecker;

class CheckFirmwareConstantClickListener implements View.OnClickListener {
    final SettingActivity activity;

    CheckFirmwareConstantClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VersionChecker.checkVersion(AppVersion.version, activity, new FirmwareConstantCallback(this), activity.service);
    }
}
