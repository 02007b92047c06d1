/*
 * Runs a firmware version check against the version string 1.21.0 when clicked, and passes the
 * result to a NetworkOptLowFirmwareCallback.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.VersionChecker;

class NetworkOptLowFirmwareClickListener implements View.OnClickListener {

    /**
     * Package-visible so NetworkOptLowFirmwareCallback can reach the activity through this
     * listener.
     */
    final NetworkOptLowActivity activity;

    NetworkOptLowFirmwareClickListener(NetworkOptLowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VersionChecker.checkVersion("1.21.0", activity, new NetworkOptLowFirmwareCallback(this), activity.service);
    }
}
