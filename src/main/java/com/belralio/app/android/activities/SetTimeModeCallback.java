/*
 * Completes a switch to time mode: loading is always hidden, and only on a zero errorCode is
 * pendingMode set to 2 and time mode shown as selected.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class SetTimeModeCallback implements ResultCallback {

    final SetTimeModeClickListener parent;

    SetTimeModeCallback(SetTimeModeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int errorCode, Object response) {
        AppUtils.hideLoading();
        if (errorCode == 0) {
            parent.activity.pendingMode = 2;
            parent.activity.selectTimeMode();
        }
    }
}
