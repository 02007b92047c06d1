/*
 * On a broadcast, and only while the fragment is added, reinstalls the normal shield switch
 * handler. When a device id above 0 is stored, it also asks the bound service for the shield
 * status.
 */
package com.belralio.app.android.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belralio.app.android.application.AppConfig;

class ConnectionResumedReceiver extends BroadcastReceiver {
    final ShieldFragment fragment;

    ConnectionResumedReceiver(ShieldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.isAdded()) {
            fragment.setupSwitch();
            if (AppConfig.getInstance().getDeviceId(fragment.getActivity()) > 0) {
                // setupSwitch has just reread fragment.service from the activity, so the status
                // request goes through the service bound now.
                fragment.fetchShieldStatus(fragment.service);
            }
        }
    }
}
