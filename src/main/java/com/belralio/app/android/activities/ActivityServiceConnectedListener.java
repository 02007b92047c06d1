/*
 * Receives the bound background service for the speed screen, stores it on the activity and then
 * starts the speed test.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

/**
 * 绑定到后台服务之后的回调
 *
 */
class ActivityServiceConnectedListener implements BaseActivity.ServiceCallback {
    
    ActivityServiceConnectedListener(SelfishActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onServiceReady(MainService service) {
        // The service is assigned before testSpeed is called, so the activity's field is already
        // set when the test starts.
        activity.service = service;
        activity.testSpeed();

    }

    final SelfishActivity activity;
    
}
