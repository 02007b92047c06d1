/*
 * Runs once the activity's service is ready. It stores the service, builds the views and records
 * the current device list and its size.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class ResetServiceCallback implements BaseActivity.ServiceCallback {
    final ResetActivity activity;

    ResetServiceCallback(ResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService service) {
        activity.service = service;
        // initViews runs before the device list is read, with service already set.
        activity.initViews();

        activity.devices = activity.service.getDevices();
        if (activity.devices != null) {
            // mode takes the device count; for example, three devices give 3. A null list leaves
            // mode unchanged.
            activity.mode = activity.devices.size();
        }
    }

}
