/*
 * Binds LauncherActivity to MainService. On connection it stores the service, marks it bound,
 * resets retryCount and then calls navigateNext. If the binder cast or getService throws,
 * navigateNext is still called and serviceBound is left unchanged. Disconnection only clears
 * serviceBound.
 */
package com.belralio.app.android.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belralio.app.android.services.MainService;

class LauncherServiceConnection implements ServiceConnection {
    final LauncherActivity activity;

    LauncherServiceConnection(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            MainService.LocalBinder binder = (MainService.LocalBinder) service;
            activity.mainService = binder.getService();
            activity.serviceBound = true;
            activity.retryCount = 0;
            activity.navigateNext();
        } catch (Exception e) {
            activity.navigateNext();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.serviceBound = false;
    }
}
