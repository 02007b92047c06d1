/*
 * Shows or hides the timing sections of OnOffWifiActivity as the Wi-Fi toggle changes, and saves
 * the Wi-Fi settings when the toggle turns on.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.CompoundButton;

class OnOffWifiToggleListener implements CompoundButton.OnCheckedChangeListener {

    final OnOffWifiActivity activity;

    OnOffWifiToggleListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(isChecked){
            activity.saveWifiSettings();
            activity.timeWifiLayout.setVisibility(View.VISIBLE);
            // timeAreaLayout is shown only when timeSwitch is also on; otherwise its visibility
            // stays as it was.
            if(activity.timeSwitch.isChecked()){
                activity.timeAreaLayout.setVisibility(View.VISIBLE);
            }
        }else{
            // Turning off passes the switch itself to showPopup and hides both layouts.
            activity.showPopup(buttonView);
            activity.timeAreaLayout.setVisibility(View.GONE);
            activity.timeWifiLayout.setVisibility(View.GONE);
        }
    }
}
