/*
 * Hands the set-terminal-name HTTP reply to a ResultCallback without parsing it. Code 0 carries
 * the raw body, while a transport failure is logged and reported as code -1 with null.
 */
package com.belralio.app.android.device;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.HttpCallback;

class SetTerminalNameCallback implements HttpCallback {

    private final ResultCallback callback;
    final RouterApi parser;

    SetTerminalNameCallback(RouterApi parser, ResultCallback callback) {
        this.parser = parser;
        this.callback = callback;
    }

    @Override
    public void onSuccess(String string) {
        callback.onResult(0, string);
    }

    @Override
    public void onFailure() {
        LogUtil.d("ender", "setTerminalName failed");
        callback.onResult(-1, null);
    }

}
