/*
 * Handles the router's reply to the request that starts WAN account retrieval for
 * GetWanInfoActivity2. Only a parsed reply with error 0 calls pollWanInfo to begin polling. A
 * failed call, an unparsable reply or a router error is logged, and nothing further is scheduled.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.WanAccountResponse;
import com.belralio.app.android.services.ResultCallback;

class WanStartCallback implements ResultCallback {
    final GetWanInfoActivity2 activity;

    WanStartCallback(GetWanInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        if (resultCode == 0) {
            String rspString = (String) response;
            WanAccountResponse rsp;
            // Parse exceptions are caught and treated like a null result, so malformed text is
            // logged instead of being thrown out of the callback.
            try {
                rsp = JSON.parseObject(rspString, WanAccountResponse.class);
            } catch (RuntimeException e) {
                rsp = null;
            }
            if (rsp == null) {
                LogUtil.d("trace", "startWanServer rsp unparsable");
            } else if (rsp.getError() == 0) {
                LogUtil.d("trace", "startWanServer succeed");
                activity.pollWanInfo();
            } else {
                LogUtil.d("trace", "startWanServer rsp.getError()=" + rsp.getError());
            }
        } else {
            LogUtil.d("trace", "Wendjia_not_start");
        }
    }
}
