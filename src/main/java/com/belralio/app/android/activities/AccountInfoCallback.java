/*
 * Fills ConfigInternetActivity's credential fields from the router's WAN account reply. It hides
 * the loading indicator and parses the JSON result, then stores the account and password on the
 * activity and shows them in the two inputs.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.WanAccountResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class AccountInfoCallback implements ResultCallback {
    final ConfigInternetActivity activity;

    AccountInfoCallback(ConfigInternetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object result) {
        AppUtils.hideLoading();
        LogUtil.d("ender", "getAccountInfo succeed");
        WanAccountResponse response = JSON.parseObject((String) result, WanAccountResponse.class);
        if (response != null) {
            LogUtil.d("ender", "getAccountInfo error = " + response.getError());
            String account = response.getAccount();
            String passwd = response.getPasswd();
            // ConfigInternetSaveClickListener compares the inputs against these stored values to
            // detect an unmodified form, so they must hold the same text that is placed in the
            // inputs.
            this.activity.accountName = account;
            this.activity.accountPassword = passwd;
            this.activity.accountInput.setText(account);
            this.activity.passwordInput.setText(passwd);
        }
    }
}
