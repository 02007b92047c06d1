/*
 * Handles each progress query while a speed test runs on TestSpeedLoWActivity. A good reply with
 * flag 1 clears timedOut, queues the next MSG_QUERY_SPEED one second later and shows interim
 * figures. Flag 2 sets timedOut, drops queued queries and shows the result. A failed call,
 * unparsable JSON or a non-zero error goes to checkRetry.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.TestSpeedResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * 测试中查看进行结果回调
 */
class SpeedStatusCallback implements ResultCallback {

    final TestSpeedLoWActivity activity;

    SpeedStatusCallback(TestSpeedLoWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, Object data) {
        AppUtils.hideLoading();
        LogUtil.d("ender", "getSpeed data = " + data);
        if (result == 0) {
            TestSpeedResponse mResponse = null;
            try {
                mResponse = JSON.parseObject((String) data, TestSpeedResponse.class);
            } catch (JSONException e) {

            }
            if (mResponse != null && mResponse.getError() == 0) {
                // A reply with error 0 whose flag is neither 1 nor 2 neither queues another query
                // nor retries.
                if (mResponse.getFlag() == 1) {
                    activity.timedOut = false;
                    // Removing pending queries before posting keeps at most one MSG_QUERY_SPEED
                    // queued, even when replies overlap.
                    activity.handler.removeMessages(TestSpeedLoWActivity.MSG_QUERY_SPEED);
                    activity.handler.sendEmptyMessageDelayed(TestSpeedLoWActivity.MSG_QUERY_SPEED, 1000);
                    activity.updateTestingSpeed(mResponse);
                } else if (mResponse.getFlag() == 2) {
                    activity.timedOut = true;
                    activity.handler.removeMessages(TestSpeedLoWActivity.MSG_QUERY_SPEED);
                    activity.showResult(mResponse);
                }
            } else {
                activity.checkRetry();
            }
        } else {
            activity.checkRetry();
        }
    }

}
