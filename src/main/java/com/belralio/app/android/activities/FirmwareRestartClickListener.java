/*
 * Button listener attached by FirmwareCallback for firmware status 3. It asks UpdateActivity to
 * start upgrading the device whose id is stored in the row's holder.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.view.View.OnClickListener;

import com.belralio.app.android.activities.UpdateActivity.FirmwareItemHolder;

class FirmwareRestartClickListener implements OnClickListener {

    final FirmwareCallback parent;
    private final FirmwareItemHolder holder;

    FirmwareRestartClickListener(FirmwareCallback parent, FirmwareItemHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        parent.activity.startUpgradeDevice(holder.deviceId);
    }

}
