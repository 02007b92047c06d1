/*
 * Relays a QoS query outcome to a ResultCallback: the full response text is logged and then
 * forwarded with code 0, and a failure is logged as getQos failed and reported as -1 with null.
 */
package com.belralio.app.android.device;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.HttpCallback;

class QosCallback implements HttpCallback
{
    final RouterApi manager;
    private final ResultCallback callback;

    QosCallback(RouterApi manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.d("Ioos", response);
        callback.onResult(0, response);
    }

    @Override
    public void onFailure() {
        LogUtil.d("ender", "getQos failed");
        callback.onResult(-1, null);
    }
}
