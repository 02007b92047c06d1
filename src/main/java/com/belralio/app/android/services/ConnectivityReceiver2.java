/*
 * Mirrors connectivity into MainService2.connected on each broadcast, setting true when the mobile
 * or Wi-Fi network is connected and false when neither is.
 */
package com.belralio.app.android.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class ConnectivityReceiver2 extends BroadcastReceiver {
    final MainService2 service;

    ConnectivityReceiver2(MainService2 service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) service.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager nothing is updated and the previous value remains.
        if (cm != null) {
            NetworkInfo mobileNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            // devices without a mobile or wifi radio report null here
            if (mobileNetworkInfo != null || wifiNetworkInfo != null) {
                // Either network being connected is enough. For example, mobile null and Wi-Fi
                // connected gives true, while both present and disconnected gives false.
                if ((mobileNetworkInfo != null && mobileNetworkInfo.isConnected())
                        || (wifiNetworkInfo != null && wifiNetworkInfo.isConnected())) {
                    service.connected = true;
                } else {
                    service.connected = false;
                }
            }
        }
    }
}
