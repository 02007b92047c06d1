/*
 * Handles the router's reply to an account-activation request for ConfigInternetActivity. It hides
 * the loading indicator and parses the JSON reply. A zero error code makes the activity retry its
 * fetch; otherwise a toast shows either the router's error number or a no-response message.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.ActiveAccountResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class AccountActiveCallback implements ResultCallback {
    final ConfigInternetActivity activity;

    AccountActiveCallback(ConfigInternetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        this.activity.hideLoading();
        // A nonzero code means the request itself failed, so the reply body is never parsed and
        // only the no-response toast at the end is shown.
        if (code == 0) {
            LogUtil.d("ender", "setAccountActive succeed");
            ActiveAccountResponse response = JSON.parseObject((String) result, ActiveAccountResponse.class);
            if (response.getError() == 0) {
                LogUtil.d("ender", "succeed to active account");
                this.activity.retryFetch();
                return;
            }
            // The reply's error number fills the placeholder in the router_error string through
            // String.format, so error 5 appears as 5 in the toast.
            AppUtils.showToast(this.activity, false, String.format(this.activity.getResources().getString(R.string.router_error), new Object[]{Integer.valueOf(response.getError())}));
            return;
        }
        AppUtils.showToast(this.activity, false, this.activity.getResources().getString(R.string.router_not_responsed));
    }
}
