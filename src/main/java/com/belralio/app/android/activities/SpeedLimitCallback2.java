/*
 * On a successful reply to a speed change, shows the WAN speed in whole M units and reveals the
 * WAN container. It also hides the terminal icon, turns the switch on with displayMode 1 and
 * refreshes.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * 升速请求回调
 *
 */
 class SpeedLimitCallback2 implements ResultCallback {
    

    SpeedLimitCallback2(SelfishActivity activity, int speed) {
        this.activity = activity;
        this.speed = speed;
    }
    @Override
    public void onResult(int code, Object data) {
        AppUtils.hideLoading();
        if (0 == code) {
            // Dividing by 8 and multiplying back gives the speed unchanged as a float. The label
            // is the integer part of speed/1024. For example, 5120 shows "5M", 2000 shows "1M",
            // and 1024 or 500 fall to the else branch and show "1M".
            float ms = speed/8f;
            ms = ms * 8;
            activity.wanSpeedText = String.valueOf((int)(ms/1024));
            if (ms > 1024) {
                activity.wanText.setText(activity.wanSpeedText + "M");
            }else {
                activity.wanText.setText("1M");
                activity.wanSpeedText = "1";
            }

            activity.wanContainer.setVisibility(View.VISIBLE);
            activity.terminalIcon.setVisibility(View.GONE);
            activity.qosSwitch.setChecked(true);
            activity.displayMode = 1;
            activity.refreshData();
        }
    }
    
    final SelfishActivity activity;
    
    private final int speed;
}
