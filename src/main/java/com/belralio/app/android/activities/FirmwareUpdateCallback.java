/*
 * Receives the version check started by CheckWanVersionClickListener. An outdated result only
 * shows a firmware-upgrade toast, while any other result calls the activity's openPortConfig.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.BooleanCallback;

class FirmwareUpdateCallback implements BooleanCallback {
    final CheckWanVersionClickListener parent;

    FirmwareUpdateCallback(CheckWanVersionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(boolean outdated) {
        if (outdated) {
            AppUtils.showToast(parent.activity, false, "当前固件版本不支持此功能,需要升级固件版本");
        } else {
            parent.activity.openPortConfig();
        }
    }
}
