/*
 * Mirrors the device's connectivity into MainService.connected each time a broadcast arrives,
 * setting it true when the mobile or Wi-Fi network is connected.
 */
package com.belralio.app.android.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class ConnectivityReceiver extends BroadcastReceiver {
    final MainService service;

    ConnectivityReceiver(MainService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager the flag keeps whatever value it had.
        if (cm == null) {
            return;
        }
        NetworkInfo mobileNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetworkInfo = null;
        // An exception while looking up Wi-Fi is treated as having no Wi-Fi network, so
        // wifiNetworkInfo stays null.
        try {
            wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } catch (Exception e) {
        }

        // When both lookups return null the flag is left untouched. Otherwise, for example, mobile
        // disconnected and Wi-Fi connected gives true, and both present but disconnected gives
        // false.
        if (mobileNetworkInfo != null || wifiNetworkInfo != null) {
            if ((mobileNetworkInfo != null && mobileNetworkInfo.isConnected())
                    || (wifiNetworkInfo != null && wifiNetworkInfo.isConnected())) {
                service.connected = true;
            } else {
                service.connected = false;
            }
        }
    }
}
