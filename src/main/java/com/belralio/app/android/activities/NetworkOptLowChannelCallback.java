/*
 * Handles the current channel reply for NetworkOptLowActivity: a parsed reply ends the scanning
 * state and then either records the channel and requests the next optimization, or, for error
 * 10008, hides the scanner and shows the Wi-Fi disabled dialog.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.GetChannelResponse;
import com.belralio.app.android.services.ResultCallback;

class NetworkOptLowChannelCallback implements ResultCallback {

    final NetworkOptLowActivity activity;

    NetworkOptLowChannelCallback(NetworkOptLowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object response) {
        LogUtil.d("ender", "getChannel data = " + response);
        GetChannelResponse channelResponse = null;
        try {
            channelResponse = JSON.parseObject((String) response, GetChannelResponse.class);
        }catch (JSONException e){
        }
        // scanning is cleared only for parsed replies; error codes other than 0 and 10008 lead to
        // no further action.
        if(channelResponse != null) {
            activity.scanning = false;
            if (channelResponse.getError() == 0) {
                activity.currentChannel = channelResponse.getChannel();
                LogUtil.d("ender", "cur channel=" + activity.currentChannel);

                activity.requestNextOptimize();
            } else if (channelResponse.getError() == 10008) {
                activity.hideScanner();
                activity.showWifiDisabledDialog();
            }
        }else{
            // An unparsable reply restarts the scan one second later, and no counter limits these
            // retries here.
            activity.handler.removeMessages(NetworkOptLowActivity.MSG_START_SCAN);
            activity.handler.sendEmptyMessageDelayed(NetworkOptLowActivity.MSG_START_SCAN, 1 * 1000);
        }
    }
}
