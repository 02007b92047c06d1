/*
 * Reacts to the optimize request on NetworkOptLowActivity by putting the screen into its
 * optimizing state and then scheduling a scan restart; status and response are ignored, so a
 * failed request takes the same path.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.company.android.R;

class NetworkOptLowOptimizeCallback implements ResultCallback {

    final NetworkOptLowActivity activity;

    NetworkOptLowOptimizeCallback(NetworkOptLowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object response) {
        activity.optimizeButton.setEnabled(false);
        activity.optimizeButton.setText(activity.getString(R.string.optimizing));
        activity.tipsText.setText("");

        activity.showScannerFound();

        activity.scheduleScanRestart();
    }
}
