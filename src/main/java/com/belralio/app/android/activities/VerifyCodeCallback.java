/*
 * Handles the verify-code reply for share-account registration. It always hides loading, closes
 * the dialog and re-enables the confirm button with its selector colours. Then code 0 opens the
 * registration success dialog, code 3 shows the invalid-checksum toast and code 4 shows the
 * account-exists toast.
 */
package com.belralio.app.android.activities;

import com.belralio.app.company.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class VerifyCodeCallback implements ResultCallback {
    final ShareAccountActivity activity;

    VerifyCodeCallback(ShareAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int responseCode, Object response) {
        AppUtils.hideLoading();
        activity.dialog.cancel();
        // The button is restored before the branching, so any other code still leaves it enabled
        // with no message shown.
        activity.confirmButton.setEnabled(true);
        activity.confirmButton.setTextColor(activity.getResources().getColorStateList(R.drawable.btn_font_selector));
        if (responseCode == 0) {
            activity.showRegSuccessDialog();
        } else if (responseCode == 3) {
            AppUtils.showToast(activity, false, activity.getResources().getString(R.string.invalid_check_sum));
        } else if (responseCode == 4) {
            AppUtils.showToast(activity, false, activity.getResources().getString(R.string.account_already_exsit));
        }
    }
}
