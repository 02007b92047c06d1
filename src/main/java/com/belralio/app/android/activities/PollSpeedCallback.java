/*
 * Handles each reply to a speed poll while TestSpeedActivity runs a test. A reply that parses with
 * error 0 and flag 1 means the test is still running, so the interim figures are shown and the
 * next poll is queued one second later. Flag 2 stops polling and shows the result; any other flag
 * queues nothing. Transport errors, unparsable bodies and nonzero error codes go to checkRetry.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.TestSpeedResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class PollSpeedCallback implements ResultCallback {

    final TestSpeedActivity activity;

    PollSpeedCallback(TestSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, Object response) {
        AppUtils.hideLoading();
        LogUtil.d("ender", "getSpeed data = " + response);

        if (errorCode == 0) {
            TestSpeedResponse pollingResponse = null;
            // A body that is not valid JSON leaves pollingResponse null, which is routed to
            // checkRetry below instead of being thrown.
            try {
                pollingResponse = JSON.parseObject((String) response,
                        TestSpeedResponse.class);
            } catch (JSONException e) {

            }

            if (pollingResponse != null && pollingResponse.getError() == 0) {
                if (pollingResponse.getFlag() == 1) {
                    activity.timedOut = false;
                    // Removing any queued poll before adding one keeps replies from stacking up
                    // extra MSG_QUERY_SPEED messages.
                    activity.handler.removeMessages(TestSpeedActivity.MSG_QUERY_SPEED);
                    activity.handler.sendEmptyMessageDelayed(TestSpeedActivity.MSG_QUERY_SPEED, 1000L);
                    activity.updateTestingSpeed(pollingResponse);
                } else if (pollingResponse.getFlag() == 2) {
                    activity.timedOut = true;
                    activity.handler.removeMessages(TestSpeedActivity.MSG_QUERY_SPEED);
                    activity.showResult(pollingResponse);
                }
            } else {
                activity.checkRetry();
            }
        } else {
            activity.checkRetry();
        }
    }
}
