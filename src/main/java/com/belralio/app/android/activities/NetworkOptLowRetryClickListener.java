/*
 * Restarts scanning on NetworkOptLowActivity through startScan whenever the attached retry view is
 * clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class NetworkOptLowRetryClickListener implements View.OnClickListener {

    final NetworkOptLowActivity activity;

    NetworkOptLowRetryClickListener(NetworkOptLowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startScan();
    }
}
