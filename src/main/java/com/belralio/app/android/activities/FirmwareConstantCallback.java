/*
 * Receives the result of the version check started by CheckFirmwareConstantClickListener. When
 * outdated, it shows a toast saying the firmware must be upgraded; otherwise it opens the wireless
 * configuration through the activity.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.BooleanCallback;

class FirmwareConstantCallback implements BooleanCallback {
    final CheckFirmwareConstantClickListener parent;

    FirmwareConstantCallback(CheckFirmwareConstantClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(boolean outdated) {
        if (outdated) {
            AppUtils.showToast(parent.activity, false, "当前固件版本不支持此功能,需要升级固件版本");
        } else {
            parent.activity.openWirelessConfig();
        }
    }
}
