/*
 * Checks the server's answer to a new-device notification change and, on any failure, flips
 * newDeviceToggle to the opposite of its current state.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;

// 通知开关结果回调
class NotificationSwitchResultCallback implements ResultCallback {

    final ConfigNotificationActivity activity;

    NotificationSwitchResultCallback(ConfigNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object response) {
        if (status == 0) {
            LogUtil.d("pushdev", (String) response);
            DataEntitiy dataEntitiy = JSONObject.parseObject((String) response, DataEntitiy.class);
            if (dataEntitiy != null) {
                // Three cases revert the toggle: a nonzero status, a body that parses to null, or
                // a parsed error other than 0; only status 0 with error 0 keeps it.
                if (dataEntitiy.getError() != 0) {
                    activity.updateNewDeviceToggle(!activity.newDeviceToggle.isChecked());
                }
            } else {
                activity.updateNewDeviceToggle(!activity.newDeviceToggle.isChecked());
            }
        } else {
            activity.updateNewDeviceToggle(!activity.newDeviceToggle.isChecked());
            LogUtil.d("false");
        }
    }
}
