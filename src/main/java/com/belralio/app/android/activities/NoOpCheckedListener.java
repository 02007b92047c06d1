/*
 * Checked-change listener for the notification screen that does nothing, so a toggle it is
 * attached to changes state without any side effect.
 */
package com.belralio.app.android.activities;

import android.widget.CompoundButton;

// 空操作开关监听器
class NoOpCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final ConfigNotificationActivity activity;

    NoOpCheckedListener(ConfigNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
