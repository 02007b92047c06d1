/*
 * Button listener attached by FirmwareStatusCallback for firmware status 1. It clears the push
 * token in AppConfig, then starts the firmware upgrade with the row's button, progress bar and
 * device id.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.view.View.OnClickListener;

import com.belralio.app.android.activities.UpdateActivity.FirmwareItemHolder;
import com.belralio.app.android.application.AppConfig;

class RetryUpgradeClickListener implements OnClickListener {

    final FirmwareStatusCallback parent;
    private final FirmwareItemHolder holder;

    RetryUpgradeClickListener(FirmwareStatusCallback parent, FirmwareItemHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        AppConfig.getInstance().setPushToken(null);
        parent.activity.startFirmwareUpgrade(holder.actionButton,
                holder.itemProgress, holder.deviceId);
    }

}
