/*
 * Runs a firmware version check against the version string 1.21.0 when clicked, and passes the
 * result to a NetworkOptFirmwareCallback.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.VersionChecker;

class NetworkOptFirmwareClickListener implements View.OnClickListener {

    /**
     * Package-visible so NetworkOptFirmwareCallback can reach the activity through this listener.
     */
    final NetworkOptActivity activity;

    NetworkOptFirmwareClickListener(NetworkOptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VersionChecker.checkVersion("1.21.0", activity, new NetworkOptFirmwareCallback(this), activity.service);
    }
}
