/*
 * Relays a DHCP query outcome to a ResultCallback: the response goes out with code 0, and a
 * failure is logged and reported as -1 with null.
 */
package com.belralio.app.android.device;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.HttpCallback;

class DhcpCallbackB implements HttpCallback
{
    final RouterApi manager;
    private final ResultCallback callback;

    DhcpCallbackB(RouterApi manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        // On success a null callback is tolerated by skipping the report.
        if (callback != null) {
            callback.onResult(0, response);
        }
    }

    @Override
    public void onFailure() {
        LogUtil.d("ender", "getDHCP failed");
        callback.onResult(-1, null);
    }
}
