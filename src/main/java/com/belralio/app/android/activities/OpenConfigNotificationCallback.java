/*
 * Acts on a firmware version check for the notification settings. Outdated firmware gets a toast
 * asking for a firmware update; otherwise ConfigNotificationActivity is started from the settings
 * activity, which stays open.
 */
package com.belralio.app.android.activities;

import android.content.Intent;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.BooleanCallback;

class OpenConfigNotificationCallback implements BooleanCallback {
    final SettingActivity activity;

    OpenConfigNotificationCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(boolean outdated) {
        if (outdated) {
            AppUtils.showToast(activity, false, "当前固件版本不支持此功能请更新固件");
        } else {
            Intent intent = new Intent(activity, ConfigNotificationActivity.class);
            activity.startActivity(intent);
        }
    }
}
