/*
 * Handles the reply to the request that starts a speed test. When the body parses with error 0, it
 * clears retryCount, sends the first poll through requestSpeed and starts a SpeedCountDownTimer to
 * bound the test. A bad body or nonzero error shows the failed toast, a transport error shows the
 * timeout toast, and loading is hidden in every case.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.TestSpeedResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class TestSpeedStartCallback implements ResultCallback {

    final TestSpeedActivity activity;

    TestSpeedStartCallback(TestSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, Object response) {
        AppUtils.hideLoading();
        LogUtil.d("ender", "testSpeed data = " + response);
        if (errorCode == 0) {
            TestSpeedResponse testSpeedResponse = null;
            try {
                // Invalid JSON is swallowed and leaves testSpeedResponse null, which falls into
                // the failed branch.
                testSpeedResponse = JSON.parseObject((String) response, TestSpeedResponse.class);
            } catch (JSONException e) {

            }
            if (testSpeedResponse != null &&
                    testSpeedResponse.getError() == 0) {
                activity.retryCount = 0;
                activity.requestSpeed();
                // SpeedCountDownTimer is an inner class, hence "activity.new". It runs 40000 ms in total
                // with a tick every 100 ms.
                activity.timer = activity.new
                        SpeedCountDownTimer(40000L, 100L);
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
