/*
 * On a successful WAN info reply, shows the external IP in ipOutView and then loads the devices
 * for the port this callback was created with.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.entities.WanInfoResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

// 外网IP回调

class WanIpCallback implements ResultCallback {

    final ConfigPortActivity activity;
    /**
     * The port is carried over from the request, so the device load that follows uses the same
     * port.
     */
    private final int port;

    WanIpCallback(ConfigPortActivity activity, int port) {
        this.activity = activity;
        this.port = port;
    }

    @Override
    public void onResult(int status, Object response) {
        AppUtils.hideLoading();
        if (status == 0) {
            WanInfoResponse wanInfo = null;
            try {
                wanInfo = JSON.parseObject((String) response, WanInfoResponse.class);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            // A parse failure or a null result skips both the label update and the device load.
            if (wanInfo != null) {
                activity.ipOutView.setText("外网IP: " + wanInfo.getIp());
                activity.loadDevices(port);
            }
        }
    }
}
