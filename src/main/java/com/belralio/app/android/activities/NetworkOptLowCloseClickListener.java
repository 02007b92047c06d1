/*
 * Closes the low-variant optimization screen by calling finish on NetworkOptLowActivity whenever
 * the attached view is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class NetworkOptLowCloseClickListener implements View.OnClickListener {

    final NetworkOptLowActivity activity;

    NetworkOptLowCloseClickListener(NetworkOptLowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
