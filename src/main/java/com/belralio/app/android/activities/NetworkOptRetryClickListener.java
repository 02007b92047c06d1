/*
 * Restarts scanning on NetworkOptActivity through startScan whenever the attached retry view is
 * clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class NetworkOptRetryClickListener implements View.OnClickListener {

    final NetworkOptActivity activity;

    NetworkOptRetryClickListener(NetworkOptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startScan();
    }
}
