/*
 * Handles the router's reply to saving WAN account details. It hides the loading indicator. Only
 * when the request code and the parsed reply's error are both zero does it ask
 * ConfigInternetActivity to reload its configuration; any failure ends silently.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.WanAccountResponse;
import com.belralio.app.android.services.ResultCallback;

class AccountSetCallback implements ResultCallback {
    final ConfigInternetActivity activity;

    AccountSetCallback(ConfigInternetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        this.activity.hideLoading();
        if (code == 0) {
            LogUtil.d("ender", "getAccountInfo succeed");
            // The reply is parsed only after a successful request code.
            if (JSON.parseObject((String) result, WanAccountResponse.class).getError() == 0) {
                LogUtil.d("ender", "succeed to set account info");
                this.activity.reloadConfig();
            }
        }
    }
}
