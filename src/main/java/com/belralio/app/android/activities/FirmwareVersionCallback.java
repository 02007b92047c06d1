/*
 * Receives the version check started by CheckFirmwareVersionClickListener. An outdated result
 * shows a firmware-upgrade toast and stays on the settings screen; otherwise the activity's
 * openLedActivity runs.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.BooleanCallback;

class FirmwareVersionCallback implements BooleanCallback {
    final CheckFirmwareVersionClickListener parent;

    FirmwareVersionCallback(CheckFirmwareVersionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(boolean outdated) {
        if (outdated) {
            AppUtils.showToast(parent.activity, false, "当前固件版本不支持此功能,需要升级固件版本");
        } else {
            parent.activity.openLedActivity();
        }
    }
}
