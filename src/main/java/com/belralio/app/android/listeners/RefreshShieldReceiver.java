/*
 * While the fragment is added, replaces the shield switch's click handler with one that only shows
 * a router-disconnected toast. ShieldFragment registers it for "connection_lost"; a later
 * setupSwitch call restores the toggle.
 */
package com.belralio.app.android.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RefreshShieldReceiver extends BroadcastReceiver {
    final ShieldFragment fragment;

    RefreshShieldReceiver(ShieldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.isAdded()) {
            fragment.switchButton.setOnClickListener(new RouterDisconnectClickListener(this));
        }
    }
}
