/*
 * Handles one poll of the router for the WAN account on behalf of GetWanInfoActivity2. Only a
 * parsed reply with error 0 and a non-empty account stops polling, by showing the result and the
 * success dialog with the account and password. Every other outcome queues MSG_POLL one second
 * later so the activity asks again. That includes a failed call, an unparsable reply, a router
 * error and an empty account.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.WanAccountResponse;
import com.belralio.app.android.services.ResultCallback;

class WanAccountInfoCallback implements ResultCallback {
    final GetWanInfoActivity2 activity;

    WanAccountInfoCallback(GetWanInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        if (resultCode == 0) {
            String rspString = (String) response;
            WanAccountResponse rsp = JSON.parseObject(rspString, WanAccountResponse.class);
            LogUtil.d("wendjia bug");
            if (rsp == null) {
                activity.handler.sendEmptyMessageDelayed(GetWanInfoActivity2.MSG_POLL, 1000);
            } else if (rsp.getError() == 0) {
                LogUtil.d("trace", "getWanInfo succeed1111");
                // An empty or missing account is handled like no answer and polled again.
                if (rsp.getAccount() != null && rsp.getAccount().length() > 0) {
                    activity.showResult(true);
                    activity.showSuccessDialog(rsp.getAccount(), rsp.getPasswd());
                } else {
                    activity.handler.sendEmptyMessageDelayed(GetWanInfoActivity2.MSG_POLL, 1000);
                }
            } else {
                LogUtil.d("trace",
                        "getWanInfo rsp.getError()=" + rsp.getError());
                activity.handler
                        .sendEmptyMessageDelayed(
                                GetWanInfoActivity2.MSG_POLL,
                                1000);
            }
        } else {
            activity.handler.sendEmptyMessageDelayed(GetWanInfoActivity2.MSG_POLL, 1000);
        }
    }
}
