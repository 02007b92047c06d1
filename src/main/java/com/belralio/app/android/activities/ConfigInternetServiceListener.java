/*
 * Stores MainService on ConfigInternetActivity and only then calls fetchConfig, so the service
 * field is set before fetchConfig runs.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class ConfigInternetServiceListener implements BaseActivity.ServiceCallback {
    final ConfigInternetActivity activity;

    ConfigInternetServiceListener(ConfigInternetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService mainService) {
        this.activity.service = mainService;
        this.activity.fetchConfig();
    }
}
