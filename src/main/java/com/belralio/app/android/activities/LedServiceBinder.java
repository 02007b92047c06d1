/*
 * Service-ready callback for LedActivity. It stores the delivered MainService on the activity
 * before calling queryLedState.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class LedServiceBinder implements BaseActivity.ServiceCallback {
    final LedActivity activity;

    LedServiceBinder(LedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService service) {
        activity.service = service;
        activity.queryLedState();
    }
}
