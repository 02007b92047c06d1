/*
 * Handles the router's reply to the reset command. It hides loading, re-enables the confirm
 * button, parses the reply into an IoosResponse and branches on its error code. A reply that
 * cannot be parsed is dropped without a message.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class ResetCommandCallback implements ResultCallback {
    final ResetClickListener owner;

    ResetCommandCallback(ResetClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, Object result) {
        AppUtils.hideLoading();
        owner.activity.confirmButton.setEnabled(true);
        LogUtil.d("ender", "reset command sent");
        IoosResponse response = null;
        // A JSONException is swallowed and leaves response null. In that case only the UI reset
        // above runs.
        try {
            response = JSON.parseObject((String) result, IoosResponse.class);
        } catch (JSONException e) {
        }

        if (response != null) {
            LogUtil.d("ender", "reset error = " + response.getError());
            // On error 0 the service's stored device list is cleared before the activity's reset
            // flow begins.
            if (response.getError() == 0) {
                owner.activity.service.clearDevices();
                owner.activity.startReset();
            } else if (response.getError() == 10007) {
                RouterApi.getInstance().authenticate(owner.activity);
                AppUtils.showToast(owner.activity, false, "恢复出厂失败,请重新恢复出厂");
            } else {
                // Any other code clears resetting, so ResetStatusReceiver ignores later status
                // broadcasts. The code is shown through the router_error format string.
                owner.activity.resetting = false;
                AppUtils.showToast(owner.activity, false,
                        String.format(owner.activity.getString(R.string.router_error), response.getError()));
            }
        }
    }
}
