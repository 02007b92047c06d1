/*
 * Starts optimization on NetworkOptLowActivity when the attached view is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class NetworkOptLowStartClickListener implements View.OnClickListener {

    final NetworkOptLowActivity activity;

    NetworkOptLowStartClickListener(NetworkOptLowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startOptimize();

        // Disabling the button after the start blocks further taps from launching another
        // optimization.
        activity.optimizeButton.setEnabled(false);
    }
}
