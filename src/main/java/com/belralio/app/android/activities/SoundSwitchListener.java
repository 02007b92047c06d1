/*
 * Sound toggle handler where checked means sound off. It records the choice in reminder and calls
 * pushAgent2.setNoDisturbMode with 0, 0, 23, 59 when checked or 23, 59, 0, 0 when unchecked.
 */
package com.belralio.app.android.activities;

import android.widget.CompoundButton;

class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final ConfigNotificationActivity activity;

    SoundSwitchListener(ConfigNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.reminder.setSoundOn(false);
            activity.pushAgent2.setNoDisturbMode(0, 0, 23, 59);
        } else {
            activity.reminder.setSoundOn(true);
            activity.pushAgent2.setNoDisturbMode(23, 59, 0, 0);
        }
    }
}
