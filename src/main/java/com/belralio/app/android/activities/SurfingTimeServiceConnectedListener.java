/*
 * Runs once the background service is bound for the online time screen. It stores the service on
 * the activity and only then builds the views.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

/**
 * 绑定后台成功回调
 *
 */
class SurfingTimeServiceConnectedListener implements BaseActivity.ServiceCallback {
    
    SurfingTimeServiceConnectedListener(SetSurfingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService service) {
        activity.service = service;
        activity.initViews();
    }
    
    final SetSurfingTimeActivity activity;
    
}
