/*
 * Handles the access point query started by WifiShareClickListener. On status 0 it parses the JSON
 * reply. If the reply's error field is 0, it builds the share text and passes it, with the SSID
 * and password, to AccountFragment.showShareDialog.
 */
package com.belralio.app.android.listeners;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.GetApResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.company.android.R;

class WifiApCallback implements ResultCallback {
    final WifiShareClickListener parent;

    WifiApCallback(WifiShareClickListener onClickListener) {
        parent = onClickListener;
    }

    public void onResult(int status, Object result) {
        if (status == 0) {
            LogUtil.d("ender", "getAP succeed");
            GetApResponse response = JSON.parseObject((String) result, GetApResponse.class);
            // A null parse result or a non-zero error shows nothing.
            if (response != null && response.getError() == 0) {
                String ssid = response.getSsid();
                String password = response.getPasswd();
                // Text layout: the title cached by the click listener, a newline, the account
                // label and SSID, a newline, then the password label and password. String.valueOf
                // turns a null title into "null".
                String data = new StringBuilder(String.valueOf(parent.outer.cachedName)).append("\n").append(parent.outer.getString(R.string.wifi_share_account)).append(ssid).append("\n").append(parent.outer.getString(R.string.wifi_share_password)).append(password).toString();
                parent.outer.showShareDialog(data, ssid, password);
            }
        }
    }
}
