/*
 * Interprets the router's dial-status reply for ConfigInternetActivity. After a successful request
 * with a zero error, the status field picks the outcome. Status 0 shows a success toast and closes
 * the activity, and status 1 shows an unable-to-dial toast. Status 2 reads the secondary p_error
 * field to either stop retrying with an invalid-account toast or schedule another attempt. Any
 * other status, error or failed request ends with only the loading indicator hidden.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.ActiveAccountResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class AccountStatusCallback implements ResultCallback {
    final ConfigInternetActivity activity;

    AccountStatusCallback(ConfigInternetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        this.activity.hideLoading();
        if (code == 0) {
            LogUtil.d("ender", "getAccountActive succeed");
            ActiveAccountResponse response = JSON.parseObject((String) result, ActiveAccountResponse.class);
            if (response != null && response.getError() == 0) {
                LogUtil.d("ender", "succeed to active account status = " + response.getStatus());
                switch (response.getStatus()) {
                    case 0:
                        AppUtils.showToast(this.activity, false, this.activity.getResources().getString(R.string.succeed_to_dial));
                        this.activity.hideLoading();
                        this.activity.finish();
                        return;
                    case 1:
                        AppUtils.showToast(this.activity, false, this.activity.getResources().getString(R.string.unable_to_dial));
                        this.activity.hideLoading();
                        return;
                    case 2:
                        int p_error = response.getP_error();
                        LogUtil.d("ender", "p_error=" + p_error);
                        // p_error 19 removes any pending RETRY_MESSAGE from retryHandler, so no
                        // queued retry runs after the account is reported invalid.
                        if (p_error == 19) {
                            this.activity.hideLoading();
                            this.activity.retryHandler.removeMessages(ConfigInternetActivity.RETRY_MESSAGE);
                            AppUtils.showToast(this.activity, false, this.activity.getString(R.string.account_invalid));
                            return;
                        } else if (p_error == 0) {
                            this.activity.scheduleRetry();
                            return;
                        } else {
                            return;
                        }
                    default:
                        return;
                }
            }
        }
    }
}
