/*
 * Reports the result of a change-password request sent by SubmitPasswordClickListener. It hides
 * the loading indicator. Code 0 shows a success toast and closes ChangePasswordActivity; any other
 * code shows the failure message and leaves the screen open for another try.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class ChangePasswordCallback implements ResultCallback {
    final SubmitPasswordClickListener listener;

    ChangePasswordCallback(SubmitPasswordClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int code, Object result) {
        AppUtils.hideLoading();
        if (code == 0) {
            AppUtils.showToast(this.listener.activity, false, this.listener.activity.getResources().getString(R.string.change_psw_succeed));
            this.listener.activity.finish();
            return;
        }
        // The raw result object fills the placeholder in change_psw_failded through String.format.
        AppUtils.showToast(this.listener.activity, false, String.format(this.listener.activity.getResources().getString(R.string.change_psw_failded), new Object[]{result}));
    }
}
