/*
 * Handles the service reply to an add-account request. It closes the activity's dialog, then shows
 * a success toast and reloads the shared accounts on error code zero, or opens the notice dialog
 * otherwise.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class AddAccountResultCallback implements ResultCallback {
    final AddAccountClickListener parent;

    AddAccountResultCallback(AddAccountClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int responseCode, Object response) {
        // The response is unboxed as a Short whatever responseCode is, so it must be non-null.
        short errorCode = (Short) response;
        parent.activity.dialog.cancel();
        if (errorCode == 0) {
            AppUtils.showToast(parent.activity, false, "添加成功");
            parent.activity.loadShareAccounts();
        } else {
            parent.activity.showNoticeDialog();
        }
    }
}
