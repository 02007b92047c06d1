/*
 * Loads the current acceleration state from the router and sets up the screen from it. A parsed
 * reply enables the switch and sets its checked state, title color and list view from the enable
 * flag. It stores up as qosLevel and down as wanSpeed, then refreshes and wires the switch and
 * listeners.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.QosResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

/**
 * 加速模式信息回调，获取当前加速状态，加速时最大上传和下载速度
 *
 */
class QosResponseCallback implements ResultCallback {

    QosResponseCallback(SelfishActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onResult(int code, Object data) {
        AppUtils.hideLoading();
        QosResponse resp = null;
        if (0 == code) {
            try {
                // Only JSONException is caught. A failed parse leaves resp null, and the switch
                // stays disabled.
                resp = JSON.parseObject((String)data, QosResponse.class);
            } catch (JSONException e) {
            }
            if (null != resp) {
                LogUtil.d("ender", resp.toString());
                activity.qosSwitch.setEnabled(true);
                activity.displayMode = resp.getEnable();
                boolean on =  (activity.displayMode == 1);
                if (on) {
                    // The checked state is set before bindQosSwitch and bindListeners run further
                    // down.
                    activity.qosSwitch.setChecked(true);
                    activity.qosTitle.setTextColor(activity.getResources().getColor(R.color.btn_blue));
                    activity.showBoostedList();
                } else {
                    activity.qosSwitch.setChecked(false);
                    activity.qosTitle.setTextColor(activity.getResources().getColor(R.color.font_gray));
                    activity.showNormalList();
                }
                activity.qosLevel = resp.getUp();
                activity.wanSpeed = resp.getDown();
                // wanSpeed never goes below 1024. For example, a down value of 512 is stored as
                // 1024, while showWanSpeed still receives the raw 512.
                if (activity.wanSpeed <= 1024) {
                    activity.wanSpeed = 1024;
                }
                activity.refreshData();
                activity.bindQosSwitch();
                activity.showWanSpeed(resp.getDown());
                activity.bindListeners();
            }
        }
    }

    final SelfishActivity activity;
}
