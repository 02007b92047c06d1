/*
 * Sets AppConfig's in-setup flag after a device-check request. On success with a positive deviceId
 * it calls RouterApi.getDeviceId and leaves the decision and the final report to DeviceIdCallback;
 * otherwise it sets the flag itself and reports at once.
 */
package com.belralio.app.android.device;

import android.content.Context;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.HttpCallback;

class DeviceCheckCallback implements HttpCallback
{
    final RouterApi manager;
    private final int deviceId;
    private final ResultCallback callback;
    private final Context context;

    DeviceCheckCallback(RouterApi manager, int deviceId, ResultCallback callback, Context context) {
        this.manager = manager;
        this.deviceId = deviceId;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.d("http://" + manager.routerIp + "/protocol.csp?fname=system&opt=device_check&function=get");
        LogUtil.d("ender", "Connected with CY-wifi" + response + deviceId);
        // With deviceId zero or below no id comparison is made: a successful response alone sets
        // in-setup to true and is returned with code 0.
        if(deviceId > 0) {
            // compare the stored device id with the one reported by the connected router
            LogUtil.d("ender", "Checking the device id...");
            manager.getDeviceId(new DeviceIdCallback(DeviceCheckCallback.this, deviceId, context, callback));
        } else {
            AppConfig.getInstance().setInSetup(true);
            callback.onResult(0,response);
        }
    }

    @Override
    public void onFailure() {
        // Failure clears the in-setup flag but still reports code 0, with a null result, so the
        // code alone does not separate this from success.
        LogUtil.d("ender", "using IOOS with transparent pass  deviceId<0");
        AppConfig.getInstance().setInSetup(false);
        callback.onResult(0, null);
    }


}
