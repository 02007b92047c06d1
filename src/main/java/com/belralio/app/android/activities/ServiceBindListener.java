/*
 * When the service binds, stores it on the IP activity and then calls switchToDhcp, so that call
 * runs only after the service is set.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

// 服务绑定监听器
class ServiceBindListener implements BaseActivity.ServiceCallback {

    final ConfigIpActivity activity;

    ServiceBindListener(ConfigIpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService service) {
        activity.service = service;
        activity.switchToDhcp();
    }
}
