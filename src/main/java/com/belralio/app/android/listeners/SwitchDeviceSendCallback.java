/*
 * Last step of the device switch, run when the WAN config answer arrives. It builds a login key
 * from a fixed salt and a user id, then calls RouterApi.login with a SwitchResultListener.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.HashUtil;

import java.util.Locale;

class SwitchDeviceSendCallback implements ResultCallback {
    final SwitchDeviceCallback outer;

    SwitchDeviceSendCallback(SwitchDeviceCallback switchDeviceCallback) {
        this.outer = switchDeviceCallback;
    }

    public void onResult(int i, Object obj) {
        MainService boundService = this.outer.outer.outer.mainActivity.getBoundService();
        // While the service reports user id -1, no login is made. Instead the fragment's handler
        // is sent message 200 with a 5000 ms delay.
        if (boundService.getUserId() == -1) {
            this.outer.outer.outer.handler.sendEmptyMessageDelayed(200, 5000);
            return;
        }
        int i2;
        int userId = boundService.getUserId();
        String str = "YOUR_LOGIN_SALT";
        StringBuilder append = new StringBuilder().append("");
        // The service's user id is used when retryCount is 0 or equal to it; otherwise retryCount
        // itself is used. For example, userId 42 with retryCount 0 gives 42, and with retryCount 7
        // gives 7.
        if (AppConfig.getInstance().retryCount == 0 || userId == AppConfig.getInstance().retryCount) {
            i2 = userId;
        } else {
            i2 = AppConfig.getInstance().retryCount;
        }
        // Login key is the upper-cased hash of the salt followed by the chosen user id
        RouterApi.getInstance().login(HashUtil.hash(str + append.append(i2).toString()).toUpperCase(Locale.getDefault()), boundService, new SwitchResultListener(this));
    }
}
