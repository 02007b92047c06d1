/*
 * Finishes the device check begun in DeviceCheckCallback: it compares the id reported by
 * RouterApi.getDeviceId with the id this callback was built with, sets AppConfig's in-setup flag
 * from the match, and always reports code 0 with that flag.
 */
package com.belralio.app.android.device;

import android.content.Context;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.GetDeviceIdResponse;
import com.belralio.app.android.services.ResultCallback;

class DeviceIdCallback implements ResultCallback
{
    final DeviceCheckCallback parent;
    private final int deviceId;
    private final Context context;
    private final ResultCallback callback;

    DeviceIdCallback(DeviceCheckCallback parent, int deviceId, Context context, ResultCallback callback) {
        this.parent = parent;
        this.deviceId = deviceId;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, Object result) {
        // Only code 0 with a GetDeviceIdResponse changes state; any other result leaves the
        // in-setup flag as it was, and that current value is still reported.
        if(code == 0 && result instanceof GetDeviceIdResponse){
            int deviceid =((GetDeviceIdResponse)result).getDeviceid();
            LogUtil.d("ender", "current connected wifi's device id=" + deviceid);
            // The id given at construction is what gets saved; for example, given 5 and reported
            // 7, 5 is saved and in-setup becomes false.
            AppConfig.getInstance().setDeviceId(deviceId, context);
            if(deviceId == deviceid) {
                AppConfig.getInstance().setInSetup(true);
                LogUtil.d("ender", "using IOOS with direct http");
            }else{
                AppConfig.getInstance().setInSetup(false);
                LogUtil.d("ender", "using IOOS with transparent pass");
            }
        }else{
            LogUtil.d("ender", "failed to get device id");
        }
        callback.onResult(0, AppConfig.getInstance().isInSetup());
    }
}
