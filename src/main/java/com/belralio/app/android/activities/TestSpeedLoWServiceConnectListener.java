/*
 * When the bound MainService is ready, stores it on TestSpeedLoWActivity, then sets up the speed
 * bars and after them the other views.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class TestSpeedLoWServiceConnectListener implements BaseActivity.ServiceCallback {

    final TestSpeedLoWActivity activity;

    TestSpeedLoWServiceConnectListener(TestSpeedLoWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService service) {
        activity.service = service;
        activity.initSpeedBars();
        activity.initViews();
    }
}
