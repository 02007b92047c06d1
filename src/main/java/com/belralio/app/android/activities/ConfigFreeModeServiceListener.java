/*
 * Stores MainService on ConfigFreeModeActivity when it becomes available, so the field is set
 * before initViews runs.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class ConfigFreeModeServiceListener implements BaseActivity.ServiceCallback {
    final ConfigFreeModeActivity activity;

    ConfigFreeModeServiceListener(ConfigFreeModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService mainService) {
        this.activity.service = mainService;
        this.activity.initViews();
    }
}
