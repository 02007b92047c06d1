/*
 * When the service binds, stores it on the port activity, builds the views and then refreshes the
 * port list, in that order.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

// 端口设置服务监听器
class PortServiceListener implements BaseActivity.ServiceCallback {

    final ConfigPortActivity activity;

    PortServiceListener(ConfigPortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService service) {
        activity.service = service;
        activity.initViews();
        activity.refreshPorts();
    }
}
