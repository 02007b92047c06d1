/*
 * After the preceding step reports back, stops keep-alive and logs into the router with a hashed
 * token built from a user id. The login result goes to LoginResultCallback with the same message,
 * and that callback schedules keep-alive again.
 */
package com.belralio.app.android.services;

import android.os.Message;
import android.util.Log;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.HashUtil;

import java.util.Locale;

class UserIdLoginCallback implements ResultCallback {
    final MainService.ServiceHandler parentCallback;
    private final MainService service;
    private final Message message;

    UserIdLoginCallback(MainService.ServiceHandler handler, MainService service, Message msg) {
        this.parentCallback = handler;
        this.service = service;
        this.message = msg;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        // Keep-alive stays off during login and is restarted only by LoginResultCallback.
        service.cancelKeepAlive();

        if (service.userId != -1) {
            String userId;
            // retryCount replaces service.userId when it is nonzero and differs from it. For
            // example, userId 7 with retryCount 0 uses "7", and with retryCount 9 it uses "9".
            if (AppConfig.getInstance().retryCount != 0 && AppConfig.getInstance().retryCount != service.userId) {
                userId = String.valueOf(AppConfig.getInstance().retryCount);
            } else {
                userId = String.valueOf(service.userId);
            }
            // login token: upper-case hash of the salt followed by the id
            String token = "<TOKEN_SALT>" + userId;
            // Upper-casing uses the default locale, so the token's letters follow that locale's
            // case rules.
            token = HashUtil.hash(token).toUpperCase(Locale.getDefault());
            RouterApi.getInstance().login(token, service, new LoginResultCallback(this, service, message));
        } else {
            // With userId -1 no login request is sent and no callback is told; only a log line is
            // written.
            Log.e("svclog", "user id =" + service.userId);
        }
    }
}
