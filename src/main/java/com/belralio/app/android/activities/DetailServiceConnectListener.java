/*
 * When BaseActivity reports the service ready, this hands MainService to
 * ShowTerminalDetailActivity and only then builds its views and resets the restriction, so both
 * run with service set.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class DetailServiceConnectListener implements BaseActivity.ServiceCallback {

    final ShowTerminalDetailActivity activity;

    DetailServiceConnectListener(ShowTerminalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService service) {
        activity.service = service;
        activity.initViews();
        activity.resetRestriction();
    }
}
