/*
 * Relays an HTTP outcome to a ResultCallback, forwarding the response with code 0 or, after
 * logging a getAP failure, reporting -1 with a null result.
 */
package com.belralio.app.android.device;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.HttpCallback;

class ApCallbackA implements HttpCallback
{
    final RouterApi manager;
    private final ResultCallback callback;
    ApCallbackA(RouterApi manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // A null callback is accepted here, and both paths then skip the report, so the outcome is
        // only logged or dropped.
        if (callback != null) {
            callback.onResult(0, response);
        }
    }

    @Override
    public void onFailure() {
        LogUtil.d("ender", "getAP failed");
        if (callback != null) {
            callback.onResult(-1,null);
        }
    }
}
