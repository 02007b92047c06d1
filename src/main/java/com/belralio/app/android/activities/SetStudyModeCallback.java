/*
 * Completes a switch to study mode: loading is always hidden, and only on a zero errorCode is
 * pendingMode set to 1 and study mode shown as selected.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class SetStudyModeCallback implements ResultCallback {

    final SetStudyModeClickListener parent;

    SetStudyModeCallback(SetStudyModeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int errorCode, Object response) {
        AppUtils.hideLoading();
        if (errorCode == 0) {
            parent.activity.pendingMode = 1;
            parent.activity.selectStudyMode();
        }
    }
}
