package com.belralio.app.android.device;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.HttpCallback;

/**
 * Relays a WAN info query outcome to a ResultCallback and logs both branches: getWanInfo succeed
 * before forwarding the response with code 0, and getWanInfo failed before reporting -1 with null.
 */
class WanInfoCallback implements HttpCallback
{
    final RouterApi manager;
    private final ResultCallback callback;

    WanInfoCallback(RouterApi manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.d("ender", "getWanInfo succeed");
        callback.onResult(0, response);
    }

    @Override
    public void onFailure() {
        LogUtil.d("ender", "getWanInfo failed");
        callback.onResult(-1, null);
    }
}
