package com.belralio.app.android.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Rebinds the Discover entries when the bound device changes. The rebind is skipped unless
 * outer.isAdded() returns true.
 */
class DeviceRefreshReceiver extends BroadcastReceiver {
    final DiscoverFragment outer;

    DeviceRefreshReceiver(DiscoverFragment discoverFragment) {
        outer = discoverFragment;
    }

    public void onReceive(Context context, Intent intent) {
        if (outer.isAdded()) {
            outer.updateDiscoverButtons();
        }
    }
}
