/*
 * Switch listener for LedActivity that calls updateLedState and then toggleLed, in that order,
 * with the new checked value each time the switch changes.
 */
package com.belralio.app.android.activities;

import android.widget.CompoundButton;

class LedCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LedActivity activity;

    LedCheckListener(LedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView,
                                 boolean isChecked) {
        activity.updateLedState(isChecked);
        activity.toggleLed(isChecked);
    }
}
