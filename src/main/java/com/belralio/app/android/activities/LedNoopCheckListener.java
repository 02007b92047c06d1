/*
 * Switch listener whose callback does nothing, so a switch carrying it changes state without any
 * call into LedActivity.
 */
package com.belralio.app.android.activities;

import android.widget.CompoundButton;

class LedNoopCheckListener implements CompoundButton.OnCheckedChangeListener {
    final LedActivity activity;

    LedNoopCheckListener(LedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    }
}
