/*
 * Finishes the setup of NetworkOptLowActivity once MainService is bound.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.MainService;

class NetworkOptLowServiceCallback implements BaseActivity.ServiceCallback {

    final NetworkOptLowActivity activity;

    NetworkOptLowServiceCallback(NetworkOptLowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService service) {
        LogUtil.d("ender", "--------------------------onConnected--------------");

        // The service is stored before initViews and startScan run, so anything they read from
        // activity.service is already set.
        activity.service = service;

        activity.initViews();
        activity.startScan();
    }
}
