/*
 * Saves the time on/off settings through saveTimeOnSettings whenever the attached view is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class OnOffWifiRefreshClickListener implements View.OnClickListener {

    final OnOffWifiActivity activity;

    OnOffWifiRefreshClickListener(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.saveTimeOnSettings();
    }
}
