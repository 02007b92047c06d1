/*
 * Starts a new scan on NetworkOptLowActivity through startScan whenever the attached refresh view
 * is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class NetworkOptLowRefreshClickListener implements View.OnClickListener {

    final NetworkOptLowActivity activity;

    NetworkOptLowRefreshClickListener(NetworkOptLowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startScan();
    }
}
