package com.belralio.app.android.activities;

import android.widget.CompoundButton;

/**
 * Acts as a checked-change listener for OnOffWifiActivity but takes no action when the checked
 * state changes.
 */
class OnOffWifiSecondCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final OnOffWifiActivity activity;

    OnOffWifiSecondCheckedListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
