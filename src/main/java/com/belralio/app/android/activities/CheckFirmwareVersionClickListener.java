/*
 * On click, runs VersionChecker against the fixed version "1.21.0" through the activity's service.
 * FirmwareVersionCallback opens the LED screen only when the result is not outdated.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.VersionChecker;

class CheckFirmwareVersionClickListener implements View.OnClickListener {
    final SettingActivity activity;

    CheckFirmwareVersionClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VersionChecker.checkVersion("1.21.0", activity, new FirmwareVersionCallback(this), activity.service);
    }
}
