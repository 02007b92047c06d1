/*
 * Completion callback that inverts LedActivity's switch by reading its current checked state and
 * passing the opposite to setupSwitch.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.utils.Callback;

class LedToggleCallback implements Callback {
    final LedActivity activity;

    LedToggleCallback(LedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.setupSwitch(!activity.ledSwitch.isChecked());
    }
}
