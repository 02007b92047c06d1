package com.belralio.app.android.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On "refresh_router_data", rebuilds the terminal views, but only while fragment.isAdded() returns true.
 */
class RefreshRouterReceiver extends BroadcastReceiver {
    final RestrictFragment fragment;

    RefreshRouterReceiver(RestrictFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.isAdded()) {
            fragment.refreshTerminal();
        }
    }
}
