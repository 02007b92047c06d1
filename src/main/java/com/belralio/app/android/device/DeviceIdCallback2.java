/*
 * Adapts the HTTP reply for a device-id request into a ResultCallback result. A successful
 * transport call reports code 0 with the body parsed as GetDeviceIdResponse. A transport failure
 * reports -1 with null.
 */
package com.belralio.app.android.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.GetDeviceIdResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.HttpCallback;

class DeviceIdCallback2 implements HttpCallback {

    private final ResultCallback callback;
    final RouterApi parser;

    DeviceIdCallback2(RouterApi parser, ResultCallback callback) {
        this.parser = parser;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String string) {
        LogUtil.d("ender", "getDeviceId succeed");
        GetDeviceIdResponse response = null;
        // A JSON parse error is swallowed, so the caller can still get code 0 with a null response
        // and must check for null.
        try {
            response = JSON.parseObject(string, GetDeviceIdResponse.class);
        } catch (JSONException e) {
        }
        if (response != null) {
            LogUtil.d("ender", "getDeviceId error = " + response.getError());
        }
        callback.onResult(0, response);
    }

    @Override
    public void onFailure() {
        LogUtil.d("ender", "getDeviceId failed");
        callback.onResult(-1, null);
    }

}
