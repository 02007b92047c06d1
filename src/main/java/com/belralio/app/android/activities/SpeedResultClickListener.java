/*
 * Confirm-button handler for the speed test result. When a response is present it returns the
 * response's download speed to the caller as the "wan_speed" extra with RESULT_OK. It finishes the
 * activity whether or not a response exists.
 */
package com.belralio.app.android.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.belralio.app.android.entities.TestSpeedResponse;

/**
 * 网速测试完毕点击确定按钮事件
 */
class SpeedResultClickListener implements OnClickListener {

    private final TestSpeedResponse response;
    final TestSpeedLoWActivity activity;

    SpeedResultClickListener(TestSpeedLoWActivity activity, TestSpeedResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public void onClick(View v) {
        if (response != null) {
            Intent intent = new Intent();
            intent.putExtra("wan_speed", response.getDown_speed());
            activity.setResult(Activity.RESULT_OK, intent);
        }
        activity.finish();
    }

}
