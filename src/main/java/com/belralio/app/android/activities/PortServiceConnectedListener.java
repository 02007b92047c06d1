/*
 * Runs when the background service is bound for the port screen. It stores the service, reads the
 * MAC from the "mac" intent extra, then sets up the views and the rule callback.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

/**
 * 绑定服务后回调
 *
 */
class  PortServiceConnectedListener implements BaseActivity.ServiceCallback {
 
    PortServiceConnectedListener(SetPortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService service) {
        activity.service = service;
        // The port request callbacks read mac and service from the activity, so both are set
        // first.
        activity.mac = activity.getIntent().getStringExtra("mac");
        activity.initViews();
        activity.initPortCallback();
    }
    
    final SetPortActivity activity;
    
}
