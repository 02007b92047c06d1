/*
 * Relays an HTTP outcome to a ResultCallback with no log output: the response text with code 0, or
 * on failure code -1 and a null result.
 */
package com.belralio.app.android.device;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.HttpCallback;

class PassThroughCallbackF implements HttpCallback
{
    final RouterApi manager;
    private final ResultCallback callback;

    PassThroughCallbackF(RouterApi manager, ResultCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        callback.onResult(0, response);
    }

    @Override
    public void onFailure() {
        callback.onResult(-1, null);
    }
}
