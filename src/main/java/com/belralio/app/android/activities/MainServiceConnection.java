/*
 * Connects BaseActivity to MainService. On connect it takes the service from the LocalBinder,
 * marks the activity bound and, if a ServiceCallback is registered, hands it the service. On
 * disconnect it only clears the bound flag.
 */
package com.belralio.app.android.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belralio.app.android.services.MainService;

class MainServiceConnection implements ServiceConnection {
    final BaseActivity activity;

    MainServiceConnection(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder binder) {
        // The cast needs the binder to be MainService's LocalBinder; any other binder throws
        // ClassCastException.
        MainService.LocalBinder localBinder = (MainService.LocalBinder) binder;
        this.activity.service = localBinder.getService();
        this.activity.serviceBound = true;
        if (this.activity.serviceCallback != null) {
            this.activity.serviceCallback.onServiceReady(this.activity.service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName className) {
        // The service reference itself stays set; SubmitPasswordClickListener checks serviceBound
        // before using it.
        this.activity.serviceBound = false;
    }
}
