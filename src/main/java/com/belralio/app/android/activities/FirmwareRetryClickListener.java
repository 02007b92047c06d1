/*
 * Button listener attached by FirmwareCallback for firmware status 4. On a tap it passes the row's
 * button, progress bar and device id to startFirmwareUpgrade to start the upgrade again.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.view.View.OnClickListener;

import com.belralio.app.android.activities.UpdateActivity.FirmwareItemHolder;

class FirmwareRetryClickListener implements OnClickListener {

    final FirmwareCallback parent;
    private final FirmwareItemHolder holder;

    FirmwareRetryClickListener(FirmwareCallback parent, FirmwareItemHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        parent.activity.startFirmwareUpgrade(holder.actionButton,
                holder.itemProgress, holder.deviceId);
    }

}
