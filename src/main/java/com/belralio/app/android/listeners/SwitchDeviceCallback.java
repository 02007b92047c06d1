/*
 * Second step of a device switch, run when RouterApi's same-Wi-Fi check answers. It asks the bound
 * service for the WAN config of the stored device id and passes the answer to
 * SwitchDeviceSendCallback.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class SwitchDeviceCallback implements ResultCallback {
    final DeviceItemClickListener outer;
    private final int deviceId;

    SwitchDeviceCallback(DeviceItemClickListener deviceItemClickListener, int deviceId) {
        this.outer = deviceItemClickListener;
        this.deviceId = deviceId;
    }

    public void onResult(int i, Object obj) {
        // The result code and object are not read. Only whether the activity and its bound service
        // exist decides between continuing the switch and showing the hard-coded failure toast.
        if (this.outer.outer.mainActivity == null || this.outer.outer.mainActivity.getBoundService() == null) {
            if (this.outer.outer.mainActivity != null) {
                AppUtils.showToast(this.outer.outer.mainActivity, false, "切换失败");
            } else {
                AppUtils.showToast(this.outer.outer.mainActivity, false, "切换失败");
            }
        } else {
            this.outer.outer.mainActivity.getBoundService().requestWanConfig(this.deviceId, new SwitchDeviceSendCallback(this));
        }
    }
}
