/*
 * Handles the reply to the request sent by AddPhoneNumberClickListener. It hides the loading
 * indicator and closes the dialog, then shows a success toast and reloads the list on error code
 * zero, or shows the notice dialog otherwise.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class AddPhoneNumberResultCallback implements ResultCallback {
    final AddPhoneNumberClickListener parent;

    AddPhoneNumberResultCallback(AddPhoneNumberClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int responseCode, Object response) {
        AppUtils.hideLoading();
        // The response is unboxed as a Short whatever responseCode is.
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
