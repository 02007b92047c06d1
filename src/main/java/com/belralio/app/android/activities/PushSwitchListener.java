/*
 * Forwards every change of the push switch to the notification activity's setPushState with the
 * new checked value.
 */
package com.belralio.app.android.activities;

import android.widget.CompoundButton;

// 推送开关监听器
class PushSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final ConfigNotificationActivity activity;

    PushSwitchListener(ConfigNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.setPushState(isChecked);
    }
}
