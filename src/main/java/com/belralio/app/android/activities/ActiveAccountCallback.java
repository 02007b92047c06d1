/*
 * Handles the router's reply to an account activation request for GuideSetAccountActivity. Loading
 * is hidden on every result. A parsed reply with error 0 triggers retryRequest, while a non-zero
 * error or a failed call shows a failure toast and goes no further.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.ActiveAccountResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class ActiveAccountCallback implements ResultCallback {
    final GuideSetAccountActivity activity;

    ActiveAccountCallback(GuideSetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        activity.hideLoading();
        if (resultCode == 0) {
            LogUtil.d("trace", "setAccountActive succeed");
            String rspString = (String) response;
            ActiveAccountResponse rsp = JSON.parseObject(rspString, ActiveAccountResponse.class);
            if (rsp.getError() == 0) {
                LogUtil.d("trace", "succeed to active account");
                activity.retryRequest();
            } else {
                // The router_error string is a format pattern that the numeric error fills, so
                // error 5 shows that message with 5 in place of its placeholder.
                AppUtils.showToast(
                        activity,
                        false,
                        String.format(activity.getResources().getString(
                                R.string.router_error), rsp.getError()));
            }
        } else {
            AppUtils.showToast(activity, false, activity
                    .getResources().getString(R.string.router_not_responsed));
        }
    }
}
