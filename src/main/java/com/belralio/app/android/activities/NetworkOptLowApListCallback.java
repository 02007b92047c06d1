/*
 * Handles the access point list reply for NetworkOptLowActivity: a parsed reply becomes the
 * activity's scan results and refreshes the channel list, and an unparsable one is retried through
 * the handler.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.GetApListResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class NetworkOptLowApListCallback implements ResultCallback {

    final NetworkOptLowActivity activity;

    NetworkOptLowApListCallback(NetworkOptLowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object response) {
        LogUtil.d("ender", "getApList data = " + response);
        GetApListResponse apListResponse = null;
        // Parse errors fall into the same retry path as a null result, and the status argument is
        // never consulted.
        try{
            apListResponse = JSON.parseObject((String) response, GetApListResponse.class);
        }catch (JSONException e){
        }
        if(apListResponse != null) {
            LogUtil.d("ender", "list channel count=" + apListResponse.getCount());

            activity.scanResults = apListResponse.getAplist();
            activity.optimizeCount = 0;

            activity.updateChannelList(false);
        }else{
            // The bound is inclusive: optimizeCount 5 still schedules MSG_NEXT_STEP one second
            // later; 6 shows a toast saying optimization failed and schedules MSG_RETRY.
            if(activity.optimizeCount <=5){
                // Removing the message first keeps at most one copy of it pending.
                activity.handler.removeMessages(NetworkOptLowActivity.MSG_NEXT_STEP);
                activity.handler.sendEmptyMessageDelayed(NetworkOptLowActivity.MSG_NEXT_STEP, 1 * 1000);
            }else {
                AppUtils.showToast(activity, false, "优化失败，请重新优化");
                activity.handler.removeMessages(NetworkOptLowActivity.MSG_RETRY);
                activity.handler.sendEmptyMessageDelayed(NetworkOptLowActivity.MSG_RETRY, 1 * 1000);
            }
        }
    }
}
