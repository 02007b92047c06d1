/*
 * On click, runs VersionChecker against the fixed version "1.21.1". FirmwareUpdateCallback opens
 * the port configuration, or shows the upgrade toast when the result is outdated.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.VersionChecker;

class CheckWanVersionClickListener implements View.OnClickListener {
    final SettingActivity activity;

    CheckWanVersionClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VersionChecker.checkVersion("1.21.1", activity, new FirmwareUpdateCallback(this), activity.service);
    }
}
