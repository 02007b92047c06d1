/*
 * Result callback for setting a terminal's time that only hides the loading indicator and logs the
 * raw result. The result code is never checked, so success and failure look the same.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class SetTerminalTimeCallback
        implements ResultCallback {

    final ConfigTimeModeActivity activity;

    SetTerminalTimeCallback(ConfigTimeModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object result) {
        AppUtils.hideLoading();
        LogUtil.d("tracer", "setTerminalTime  onResult = " + result);

    }

}
