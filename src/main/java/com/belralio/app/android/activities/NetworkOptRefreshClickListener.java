/*
 * Starts a new scan on NetworkOptActivity through startScan whenever the attached refresh view is
 * clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class NetworkOptRefreshClickListener implements View.OnClickListener {

    final NetworkOptActivity activity;

    NetworkOptRefreshClickListener(NetworkOptActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.startScan();
    }
}
