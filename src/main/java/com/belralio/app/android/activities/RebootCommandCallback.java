/*
 * Handles the router's reply to the reboot command. It hides loading, re-enables the confirm
 * button, parses the reply string as an IoosResponse and branches on its error code.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.IoosResponse;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class RebootCommandCallback implements ResultCallback {
    final RebootClickListener owner;

    RebootCommandCallback(RebootClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, Object result) {
        LogUtil.d("ender", "reboot command sent");
        AppUtils.hideLoading();
        owner.activity.confirmButton.setEnabled(true);
        // result is cast to String before parsing. A null parse result skips every branch, so only
        // the UI reset above takes place.
        IoosResponse response = JSON.parseObject((String) result, IoosResponse.class);
        if (response != null) {
            // Error 0 hands over to the activity's reboot flow.
            if (response.getError() == 0) {
                owner.activity.startReboot();
            } else if (response.getError() == 10007) {
                RouterApi.getInstance().authenticate(owner.activity);
                AppUtils.showToast(owner.activity, false, "重启失败,请重新重启");
            } else {
                // Any other code clears rebooting, so RebootStatusReceiver will not report success
                // later. The code is shown through the router_error format string.
                owner.activity.rebooting = false;
                AppUtils.showToast(owner.activity, false,
                        String.format(owner.activity.getString(
                                R.string.router_error), response.getError()));
            }
        }
    }

}
