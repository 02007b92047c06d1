/*
 * Handles a WAN settings reply for ConfigWanActivity. It re-enables the advance control and hides
 * the loading indicator, then parses the JSON body into a GetWanResponse. From that it copies the
 * MAC, account, password, IP, DNS, gateway and netmask into the activity's saved fields and its
 * input boxes. When the screen was opened from settings, it also reads the WAN mode and switches
 * the visible form to match, replacing mode 4 with the response's old mode and showing a toast.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.GetWanResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class GetWanModeResultCallback
        implements ResultCallback {

    final ConfigWanActivity activity;

    GetWanModeResultCallback(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object result) {

        // Runs before the result code is checked, so a failed request also unlocks the control and
        // clears the spinner.
        activity.advanceText.setEnabled(true);
        AppUtils.hideLoading();
        if (resultCode == 0) {
            GetWanResponse data = null;
            try {
                // A body that fastjson cannot parse is treated like a missing body, so no field or
                // view is touched.
                data = JSON.parseObject((String) result, GetWanResponse.class);
            } catch (JSONException e) {
                data = null;
            }
            if (data != null) {
                activity.macAddress = data.getMac();
                LogUtil.d("wanlog  mac" + activity.macAddress);
                LogUtil.d("wanlog rsg error" + data.getError());

                String account = data.getUser();
                String password = data.getPasswd();
                activity.savedAccount = account;
                activity.savedPassword = password;
                activity.accountInput.setText(account);
                activity.passwordInput.setText(password);
                String ip = data.getIp();
                String dns = data.getDns();
                String gateway = data.getGw();
                String netmask = data.getMask();

                activity.savedIp = ip;
                activity.savedDns = dns;
                activity.savedGateway = gateway;
                activity.savedNetmask = netmask;
                activity.ipInput.setText(ip);
                activity.dnsInput.setText(dns);
                activity.gatewayInput.setText(gateway);
                activity.netmaskInput.setText(netmask);
                if (activity.fromSetting) {
                    LogUtil.d("tracer", "rsp.getMode=" + data.getMode());
                    activity.mode = data.getMode();
                    // Mode 4 has no form of its own. The earlier mode from getOldmode is shown
                    // instead, and 2 (the PPPoE form) is used if reading it throws.
                    if (activity.mode == 4) {
                        try {
                            activity.mode = data.getOldmode();
                        } catch (Exception e) {
                            activity.mode = 2;
                        }
                        AppUtils.showToast(activity, false, "您当前处于无线中继模式");
                    }
                    // Values other than 1, 2 or 3 leave the current form and highlight unchanged.
                    switch (activity.mode) {
                        case 1:
                            activity.showDynamicMode();
                            activity.highlightDynamic();
                            break;
                        case 2:
                            activity.showPppoeMode();
                            activity.highlightPppoe();
                            break;
                        case 3:
                            activity.showStaticMode();
                            activity.highlightStatic();
                            break;
                    }

                }
            }
        }
    }
}
