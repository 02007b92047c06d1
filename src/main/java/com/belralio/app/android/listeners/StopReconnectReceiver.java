/*
 * Removes every pending data refresh message from the fragment's main handler when a broadcast
 * arrives; a refresh already running is not stopped.
 */
package com.belralio.app.android.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StopReconnectReceiver extends BroadcastReceiver {
    final MainFragment fragment;

    StopReconnectReceiver(MainFragment f0) {
        fragment = f0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.mainHandler.removeMessages(MainFragment.MSG_WHAT_REFRESH_DATA);
    }
}
