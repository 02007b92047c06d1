/*
 * Click handler that finishes the notification settings activity passed in at construction and
 * does nothing else.
 */
package com.belralio.app.android.activities;

import android.view.View;

// 通知关闭监听器
class NotificationCloseListener implements View.OnClickListener {

    final ConfigNotificationActivity activity;

    NotificationCloseListener(ConfigNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
