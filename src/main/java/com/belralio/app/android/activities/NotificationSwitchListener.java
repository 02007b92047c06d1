/*
 * Reacts to the main notification switch. It enables or disables push through pushAgent2 and
 * records the choice in reminder. It then shows or hides the sound and new-device toggles and
 * enables or disables the device list.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.CompoundButton;

// 开关状态变化监听器
class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final ConfigNotificationActivity activity;

    NotificationSwitchListener(ConfigNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.pushAgent2.enable();
            activity.reminder.setPushOn(true);
            // The UI part runs only on a real change: if the sound toggle is missing or already
            // visible, only the push state is updated.
            if (activity.soundToggle == null || activity.soundToggle.getVisibility() == View.VISIBLE) {
                return;
            }
            activity.soundToggle.setVisibility(View.VISIBLE);
            // The sound toggle is checked when sound is off, matching SoundSwitchListener, where
            // checked means sound off.
            activity.soundToggle.setChecked(!activity.reminder.isSoundOn());
            if (activity.newDeviceToggle != null) {
                activity.newDeviceToggle.setVisibility(View.VISIBLE);
            }
            if (activity.deviceAdapter != null) {
                activity.deviceAdapter.setEnabled(true);
                activity.deviceAdapter.notifyDataSetChanged();
            }
        } else {
            activity.pushAgent2.disable();
            activity.reminder.setPushOn(false);
            if (activity.soundToggle == null || activity.soundToggle.getVisibility() == View.INVISIBLE) {
                return;
            }
            activity.soundToggle.setVisibility(View.INVISIBLE);
            // On the off path the device adapter is disabled only when the new-device toggle
            // exists as well.
            if (activity.newDeviceToggle != null) {
                activity.newDeviceToggle.setVisibility(View.INVISIBLE);
                if (activity.deviceAdapter != null) {
                    activity.deviceAdapter.setEnabled(false);
                    activity.deviceAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
