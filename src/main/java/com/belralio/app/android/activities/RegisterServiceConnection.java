/*
 * Connects RegisterActivity to MainService. On connection it takes the service from the local
 * binder and sets serviceBound, which the click listeners check before using it. On disconnection
 * only the flag is cleared, and mainService keeps its reference.
 */
package com.belralio.app.android.activities;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.belralio.app.android.services.MainService;

class RegisterServiceConnection implements ServiceConnection {
    final RegisterActivity activity;

    RegisterServiceConnection(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName className,
                                   IBinder service) {
        // The cast expects the binder to be a MainService.LocalBinder.
        activity.mainService = ((MainService.LocalBinder) service).getService();
        activity.serviceBound = true;
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        activity.serviceBound = false;
    }
}
