/*
 * Relays the outcome of an HTTP request to a ResultCallback: onSuccess forwards the raw response
 * string with code 0, while onFailure logs a getAccountActive failure and reports code -1 with a
 * null result.
 */
package com.belralio.app.android.device;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.HttpCallback;

class AccountActiveCallback implements HttpCallback
{
    final RouterApi manager;
    private final ResultCallback callback;

    AccountActiveCallback(RouterApi manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        callback.onResult(0, response);
    }

    @Override
    public void onFailure() {
        LogUtil.d("ender", "getAccountActive failed");
        callback.onResult(-1, null);
    }
}
