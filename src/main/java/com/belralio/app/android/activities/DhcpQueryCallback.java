/*
 * On a successful DHCP query, copies the router's IP, range start, range end and netmask into the
 * activity's saved fields and shows them in the four inputs.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.GetDHCPResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

// DHCP查询回调

class DhcpQueryCallback implements ResultCallback {

    final ConfigIpActivity activity;

    DhcpQueryCallback(ConfigIpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object response) {
        AppUtils.hideLoading();
        // A nonzero status leaves both the saved fields and the inputs as they were.
        if (status == 0) {
            LogUtil.d("appdev", "getDHCP succeed");
            GetDHCPResponse dhcp = JSON.parseObject((String) response, GetDHCPResponse.class);
            if (dhcp != null) {
                // The saved copies sit beside the inputs so SaveIpClickListener can later tell
                // whether the user edited anything by comparing the two.
                activity.savedIp = dhcp.getIp();
                activity.savedStartIp = dhcp.getStart();
                activity.savedEndIp = dhcp.getEnd();
                activity.savedNetmask = dhcp.getMask();
                activity.ipInput.setText(activity.savedIp);
                activity.startIpInput.setText(activity.savedStartIp);
                activity.endIpInput.setText(activity.savedEndIp);
                activity.netmaskInput.setText(activity.savedNetmask);
            }
        }
    }
}
