/*
 * Broadcast receiver that copies the account and password extras of the received intent into
 * ConfigWanActivity's input boxes.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class WanAccountReceiver extends BroadcastReceiver {

    final ConfigWanActivity activity;

    WanAccountReceiver(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra gives null, which is passed straight to setText.
        String haoma = intent.getStringExtra("wan_account");
        String psw = intent.getStringExtra("wan_password");

        activity.accountInput.setText(haoma);
        activity.passwordInput.setText(psw);
    }
}
