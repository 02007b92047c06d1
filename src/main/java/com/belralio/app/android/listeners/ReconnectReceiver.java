/*
 * On each broadcast it receives, refreshes the fragment's data and status at once, then queues a
 * refresh message 200 ms later.
 */
package com.belralio.app.android.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReconnectReceiver
        extends BroadcastReceiver
{
    final MainFragment owner;

    ReconnectReceiver(MainFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        this.owner.refreshData();
        this.owner.updateStatus(true, true);
        this.owner.mainHandler.sendEmptyMessageDelayed(MainFragment.MSG_WHAT_REFRESH_DATA, 200L);
    }
}
