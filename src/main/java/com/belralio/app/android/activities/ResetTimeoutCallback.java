/*
 * Timeout action for reset loading. It shows a hard-coded timeout toast and re-enables the confirm
 * button so the user can send the reset again.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.Callback;

class ResetTimeoutCallback implements Callback {
    final ResetClickListener owner;

    ResetTimeoutCallback(ResetClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDone() {
        AppUtils.showToast(owner.activity, false, "操作超时");
        owner.activity.confirmButton.setEnabled(true);
    }
}
