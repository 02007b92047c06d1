/*
 * Finishes a router login by restarting keep-alive. It then either answers a pending loginCallback
 * once with the original message's object, or, when none is waiting, broadcasts "refresh_terminal"
 * and "connection_resumed".
 */
package com.belralio.app.android.services;

import android.content.Intent;
import android.os.Message;
import android.util.Log;

class LoginResultCallback implements ResultCallback {
    final UserIdLoginCallback parentCallback;
    private final MainService service;
    private final Message message;

    LoginResultCallback(UserIdLoginCallback userIdLoginCallback, MainService service, Message msg) {
        this.parentCallback = userIdLoginCallback;
        this.service = service;
        this.message = msg;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        // Keep-alive is rescheduled regardless of resultCode.
        service.scheduleKeepAlive();
        if (service.loginCallback != null) {
            service.loginCallback.onResult(0, message.obj);
            // Clearing the callback makes it one-shot, so a later login result takes the broadcast
            // branch.
            service.loginCallback = null;
        } else {
            service.localBroadcast.sendBroadcast(new Intent("refresh_terminal"));
            service.localBroadcast.sendBroadcast(new Intent("connection_resumed"));
            Log.e("svclog", "mLoginCallback = null");
        }
    }
}
