/*
 * When the service binds, stores it on the time-mode activity, then builds the views and loads its
 * settings, in that order.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

// 时间模式服务回调
class TimeModeServiceListener implements BaseActivity.ServiceCallback {

    final ConfigTimeModeActivity activity;

    TimeModeServiceListener(ConfigTimeModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService service) {
        activity.service = service;
        activity.initViews();
        activity.loadSettings();
    }
}
