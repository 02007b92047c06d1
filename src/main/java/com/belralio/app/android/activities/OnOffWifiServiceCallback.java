/*
 * Stores the bound MainService on OnOffWifiActivity and then builds its views, so initViews runs
 * with the service already set.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class OnOffWifiServiceCallback implements BaseActivity.ServiceCallback {

    final OnOffWifiActivity activity;

    OnOffWifiServiceCallback(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService service) {
        activity.service = service;

        activity.initViews();
    }
}
