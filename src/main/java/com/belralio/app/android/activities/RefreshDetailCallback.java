/*
 * Completes a detail-screen request: loading is hidden on every reply, and only a zero errorCode
 * refreshes the status through updateStatusText.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class RefreshDetailCallback implements ResultCallback {

    final ShowTerminalDetailActivity activity;

    RefreshDetailCallback(ShowTerminalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, Object response) {
        AppUtils.hideLoading();
        if (errorCode == 0) {
            activity.updateStatusText();
        }
    }
}
