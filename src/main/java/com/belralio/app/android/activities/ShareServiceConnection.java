/*
 * Connects ShareAccountActivity to MainService2. On connect, it unwraps the LocalBinder, stores
 * the service on the activity and sets boundFlag; on disconnect, it only clears boundFlag and
 * leaves mainService set.
 */
package com.belralio.app.android.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belralio.app.android.services.MainService2;

class ShareServiceConnection implements ServiceConnection {
    final ShareAccountActivity activity;

    ShareServiceConnection(ShareAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        // The cast requires the binder to be MainService2's LocalBinder, or a ClassCastException
        // is thrown.
        MainService2.LocalBinder binder = (MainService2.LocalBinder) service;
        activity.mainService = binder.getService();
        activity.boundFlag = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        activity.boundFlag = false;
    }
}
