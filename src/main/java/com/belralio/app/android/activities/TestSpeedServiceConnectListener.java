/*
 * When the bound MainService is ready, stores it on TestSpeedActivity, then sets up the speed bars
 * and after them the other views.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class TestSpeedServiceConnectListener implements BaseActivity.ServiceCallback {

    final TestSpeedActivity activity;

    TestSpeedServiceConnectListener(TestSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService service) {
        activity.service = service;
        activity.initSpeedBars();
        activity.initViews();
    }
}
