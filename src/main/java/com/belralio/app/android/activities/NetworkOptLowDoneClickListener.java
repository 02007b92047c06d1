/*
 * Ends the low-variant optimization screen by calling finish on NetworkOptLowActivity whenever the
 * attached view is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class NetworkOptLowDoneClickListener implements View.OnClickListener {

    final NetworkOptLowActivity activity;

    NetworkOptLowDoneClickListener(NetworkOptLowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
