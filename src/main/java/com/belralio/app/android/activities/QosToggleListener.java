/*
 * Handles clicks on the acceleration switch. Once the device's popup flag is set, a click sends
 * setQos with mode 1 or 0 taken from the switch state, plus the current qosLevel and wanSpeed. The
 * result callbacks hide the loading indicator and update the screen.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;

/**
 * 加速开关变化设置
 *
 */
class QosToggleListener implements View.OnClickListener {
    

    QosToggleListener(SelfishActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        if (AppUtils.isPopupShown(activity, activity.deviceId)) {
            AppUtils.showLoading(activity);
            boolean checked = activity.qosSwitch.isChecked();
            if (checked) {
                LogUtil.d("ender", "enable qos");
                RouterApi.getInstance().setQos(AppConfig.getInstance().getDeviceId(activity),
                        1, activity.qosLevel, activity.wanSpeed, activity.service, new QosEnableCallback(this));
            } else {
                LogUtil.d("ender", "disable qos");
                RouterApi.getInstance().setQos(AppConfig.getInstance().getDeviceId(activity),
                        0, activity.qosLevel, activity.wanSpeed, activity.service, new QosDisableCallback(this));
            }
        } else {
            // While the flag is unset, a click sends no request. If the switch is checked, the WAN
            // setting dialog opens. The switch is then flipped back and the flag is set, so the
            // next click sends the request.
            boolean checked = activity.qosSwitch.isChecked();
            if (checked) {
                activity.showWanSettingDialog();
            }
            activity.qosSwitch.setChecked(!activity.qosSwitch.isChecked());
            AppUtils.setPopupShown(activity, activity.deviceId);
        }
    }
    
    final SelfishActivity activity;

}
