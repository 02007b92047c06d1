/*
 * On any broadcast it receives, asks the MainActivity to log out and restart, ignoring the
 * intent's contents.
 */
package com.belralio.app.android.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belralio.app.android.activities.MainActivity;

class MainRefreshReceiver
        extends BroadcastReceiver
{
    final MainFragment owner;

    MainRefreshReceiver(MainFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        ((MainActivity)this.owner.getActivity()).logoutAndRestart();
    }
}
