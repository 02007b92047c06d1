/*
 * Handles the router's reply to the WAN account write that GuideSaveClickListener starts, reaching
 * the activity through that listener's field. The reply string is parsed as JSON, and only error 0
 * moves on to submitBind.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.WanAccountResponse;
import com.belralio.app.android.services.ResultCallback;

class AccountSetCallback2 implements ResultCallback {
    final GuideSaveClickListener owner;

    AccountSetCallback2(GuideSaveClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        // Loading is hidden before any check, so it also ends on failure codes and unparsable
        // replies.
        owner.activity.hideLoading();
        if (resultCode == 0) {
            LogUtil.d("trace", "getAccountInfo succeed");
            String rspString = (String) response;
            WanAccountResponse rsp = JSON.parseObject(rspString, WanAccountResponse.class);
            if (rsp != null && rsp.getError() == 0) {
                LogUtil.d("trace", "succeed to set account info");
                owner.activity.submitBind();
            } else if (rsp != null) {
                LogUtil.d("trace", "getAccountInfo rsp.getError()=" + rsp.getError());
            }
        }
    }
}
