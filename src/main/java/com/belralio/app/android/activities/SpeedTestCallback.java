/*
 * Checks the reply to the start-speed-test command. On a successful call whose JSON has error 0,
 * it resets retryCount, sends the first progress query and starts a 40-second SpeedCountDownTimer
 * that ticks every 100 ms. Otherwise it shows a failure toast, or a time-out toast when the call
 * itself failed.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.TestSpeedResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

/**
 * 发送开始测试网速命令后响应验证
 */
class SpeedTestCallback implements ResultCallback {

    final TestSpeedLoWActivity activity;

    SpeedTestCallback(TestSpeedLoWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int result, Object data) {
        AppUtils.hideLoading();
        LogUtil.d("ender", "testSpeed data = " + data);
        if (result == 0) {
            TestSpeedResponse mResponse = null;
            try {
                mResponse = JSON.parseObject((String) data,
                        TestSpeedResponse.class);
            } catch (JSONException e) {

            }
            if (mResponse != null && mResponse.getError() == 0) {
                activity.retryCount = 0;
                activity.requestSpeed();
                // The timer is an inner instance of the activity stored in its timer field,
                // replacing any earlier reference.
                activity.timer = activity.new SpeedCountDownTimer(40000L, 100);
                activity.timer.start();
            } else {
                AppUtils.showToast(activity, false,
                        activity.getString(R.string.failed));
            }
        } else {
            AppUtils.showToast(activity, false,
                    activity.getString(R.string.timeout));
        }
    }

}
