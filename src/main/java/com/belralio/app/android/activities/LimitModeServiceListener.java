/*
 * Once the service is ready, stores it on the limit-mode activity, then builds the views and loads
 * the app list, in that order.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

// 限制模式服务回调

class LimitModeServiceListener implements BaseActivity.ServiceCallback {

    final ConfigLimitModeActivity activity;

    LimitModeServiceListener(ConfigLimitModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService service) {
        activity.service = service;
        activity.initViews();
        activity.loadApps();
    }
}
