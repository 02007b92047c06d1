/*
 * Closes the network optimization screen by calling finish on NetworkOptActivity whenever the
 * attached view is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class NetworkOptCloseClickListener implements View.OnClickListener {

    final NetworkOptActivity activity;

    NetworkOptCloseClickListener(NetworkOptActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
