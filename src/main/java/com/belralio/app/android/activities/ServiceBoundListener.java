/*
 * Once MainService is ready, builds the settings views, updates the reminders and then posts
 * MSG_REFRESH_DEVICES to the activity's handler. The views are set up before the refresh message
 * is queued.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class ServiceBoundListener implements BaseActivity.ServiceCallback {
    final SettingActivity activity;

    ServiceBoundListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService service) {
        activity.initViews();
        activity.updateReminders();
        activity.handler.sendEmptyMessage(SettingActivity.MSG_REFRESH_DEVICES);
    }
}
