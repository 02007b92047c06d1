/*
 * When MainService is ready, stores it on ShowAppActivity, then builds its views and calls
 * deleteRule. The service is set before either of those runs.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class ShowAppServiceReadyListener implements BaseActivity.ServiceCallback {
    final ShowAppActivity activity;

    ShowAppServiceReadyListener(ShowAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService service) {
        activity.service = service;
        activity.initViews();
        activity.deleteRule();
    }
}
