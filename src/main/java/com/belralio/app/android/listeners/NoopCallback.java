/*
 * Result sink for the router login in DeviceRequestCallback; it keeps its creator but ignores
 * every result.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.services.ResultCallback;

class NoopCallback
        implements ResultCallback {
    final DeviceRequestCallback owner;

    NoopCallback(DeviceRequestCallback callback) {
        this.owner = callback;
    }

    @Override
    public void onResult(int resultCode, Object data) {
    }
}
