/*
 * On a refresh broadcast, reloads the fragment's data and status, starts the firmware check and
 * queues another data refresh for 200 ms later.
 */
package com.belralio.app.android.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Each broadcast adds one more delayed refresh message; nothing here removes earlier ones.
 */
class RefreshReceiver extends BroadcastReceiver {
    final MainFragment fragment;

    RefreshReceiver(MainFragment f0) {
        fragment = f0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.refreshData();
        fragment.refreshStatus(true);
        fragment.startFirmwareCheck();
        fragment.mainHandler.sendEmptyMessageDelayed(MainFragment.MSG_WHAT_REFRESH_DATA, 200);
    }
}
