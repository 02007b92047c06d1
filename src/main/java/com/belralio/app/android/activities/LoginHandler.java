/*
 * Message handler for LoginActivity. A message with what 100 sends a local broadcast with action
 * bind_device_only. A message with what 200 hides the AppUtils loading indicator and calls
 * attemptLogin. Any other what is ignored.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.belralio.app.android.utils.AppUtils;

class LoginHandler extends Handler {
    final LoginActivity activity;

    LoginHandler(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        //noinspection SwitchStatementWithoutDefaultBranch
        switch (msg.what) {
            case 100: {
                Intent intent = new Intent("bind_device_only");
                activity.localBroadcastManager.sendBroadcast(intent);
            }
            break;
            case 200: {
                AppUtils.hideLoading();
                activity.attemptLogin();
            }
            break;
        }
    }
}
