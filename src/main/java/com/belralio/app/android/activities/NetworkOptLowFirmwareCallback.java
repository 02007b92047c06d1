/*
 * Handles the firmware version check started by NetworkOptLowFirmwareClickListener, reaching the
 * activity through that listener's activity field.
 */
package com.belralio.app.android.activities;

import android.content.Intent;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.BooleanCallback;

class NetworkOptLowFirmwareCallback implements BooleanCallback {

    final NetworkOptLowFirmwareClickListener listener;

    NetworkOptLowFirmwareCallback(NetworkOptLowFirmwareClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onComplete(boolean value) {
        // A true result shows a toast saying the current firmware does not support this feature
        // and asks for an upgrade; false opens ConfigChannelActivity.
        if (value) {
            AppUtils.showToast(listener.activity, false, "您当前的固件版本不支持此功能，请先升级固件");
        } else {
            Intent intent = new Intent(listener.activity, ConfigChannelActivity.class);
            listener.activity.startActivity(intent);
        }

    }
}
