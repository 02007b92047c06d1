/*
 * Handles the router's answer to a DHCP change. It reconnects Wi-Fi whatever the status, then on
 * status 0 reads the error code. Code 0 reports success and closes, 10007 re-authenticates, and
 * any other code shows the IP error message.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.GetDHCPResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

// DHCP设置回调

class DhcpSetCallback implements ResultCallback {

    final ConfigIpActivity activity;

    DhcpSetCallback(ConfigIpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object response) {
        AppUtils.hideLoading();
        // Wi-Fi is cycled once the router has answered, so the request and its reply are not cut off.
        activity.reconnectWifi();
        // With a nonzero status only the reconnect happens and no message is shown.
        if (status == 0) {
            LogUtil.d("appdev", "setDHCP succeed");
            GetDHCPResponse dhcp = JSON.parseObject((String) response, GetDHCPResponse.class);
            // A reply that parses to null likewise closes nothing and shows nothing.
            if (dhcp != null) {
                LogUtil.d("appdev", "setDHCP error = " + dhcp.getError());
                LogUtil.d("appdev", "setDhcp reboot = " + dhcp.getReboot());
                if (dhcp.getError() == 0) {
                    AppUtils.showToast(activity, false, activity.getString(R.string.config_succeed));
                    activity.finish();
                } else if (dhcp.getError() == 10007) {
                    // For 10007 the activity re-runs RouterApi.authenticate and asks the user to
                    // apply the settings again; the screen stays open.
                    RouterApi.authenticate(activity);
                    AppUtils.showToast(activity, false, "设置失败，请重新设置");
                } else {
                    AppUtils.showToast(activity, false, activity.getString(R.string.config_ip_error));
                }
            }
        }
    }
}
