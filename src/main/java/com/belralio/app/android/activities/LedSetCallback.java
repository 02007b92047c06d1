/*
 * Handles the router's reply to an LED on or off request. Error 0 shows a success toast for the
 * requested state. A non-zero error or an unparsable reply flips the switch back to the opposite
 * of turnOn, and error 10007 also shows a retry toast and calls RouterApi authenticate.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class LedSetCallback implements ResultCallback {
    final LedActivity activity;
    /**
     * The state that was requested; when the request fails, the switch is reset to its opposite.
     */
    private final boolean turnOn;

    LedSetCallback(LedActivity activity, boolean turnOn) {
        this.activity = activity;
        this.turnOn = turnOn;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        AppUtils.hideLoading();
        if (resultCode == 0) {
            DataEntitiy entity = JSON.parseObject((String) response, DataEntitiy.class);
            if (entity != null) {
                if (entity.getError() == 0) {
                    if (turnOn) {
                        AppUtils.showToast(activity, false, "灯光开启成功");
                    } else {
                        AppUtils.showToast(activity, false, "灯光关闭成功");
                    }
                } else {
                    if (entity.getError() == 10007) {
                        AppUtils.showToast(activity, false, "设置失败,请重新设置");
                        RouterApi.getInstance().authenticate(activity);
                    }
                    activity.setupSwitch(!turnOn);
                }
            } else {
                activity.setupSwitch(!turnOn);
            }
        }
    }
}
