/*
 * When the service binds, stores it on the notification activity, then builds the views, loads
 * local settings and finally requests the push state, in that order.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

// 通知服务回调
class NotificationServiceListener implements BaseActivity.ServiceCallback {

    final ConfigNotificationActivity activity;

    NotificationServiceListener(ConfigNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService service) {
        activity.service = service;
        activity.initViews();
        activity.loadSettings();
        activity.requestPushState();
    }
}
