/*
 * Reacts to the Wi-Fi timing switch on OnOffWifiActivity: checking it shows the time area, and
 * unchecking it hides that area and has the activity clear its Wi-Fi settings.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.CompoundButton;

class OnWifiSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final OnOffWifiActivity activity;

    OnWifiSwitchCheckedListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            activity.timeAreaLayout.setVisibility(View.VISIBLE);
        } else {
            activity.timeAreaLayout.setVisibility(View.GONE);
            // Only the unchecked path calls disableWifiSettings; checking the switch changes
            // visibility and nothing else.
            activity.disableWifiSettings();
        }
    }

}
