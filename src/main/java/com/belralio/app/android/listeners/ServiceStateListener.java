package com.belralio.app.android.listeners;

import com.belralio.app.android.callbacks.ServiceListener;
import com.belralio.app.android.services.MainService;

class ServiceStateListener implements ServiceListener {
    final DiscoverFragment outer;

    ServiceStateListener(DiscoverFragment discoverFragment) {
        outer = discoverFragment;
    }

    /**
     * Re-evaluates the entry state each time the main service connects. Unlike
     * DeviceRefreshReceiver, it runs without the outer.isAdded() test.
     */
    public void onServiceConnected(MainService service) {
        outer.updateDiscoverButtons();
    }
}
