/*
 * Acts as a checked-change listener for OnOffWifiActivity but takes no action when the checked
 * state changes.
 */
package com.belralio.app.android.activities;

import android.widget.CompoundButton;

class OnOffWifiCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final OnOffWifiActivity activity;

    OnOffWifiCheckedListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}
