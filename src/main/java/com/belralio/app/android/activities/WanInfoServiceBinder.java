/*
 * Service-ready callback for GetWanInfoActivity2 that only stores the delivered MainService on the
 * activity. Unlike LedServiceBinder, it starts no request.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class WanInfoServiceBinder implements BaseActivity.ServiceCallback {
    final GetWanInfoActivity2 activity;

    WanInfoServiceBinder(GetWanInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService service) {
        activity.service = service;
    }
}
