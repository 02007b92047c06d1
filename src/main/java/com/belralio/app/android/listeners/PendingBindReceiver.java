/*
 * Schedules a pending device bind when a temporary bind id greater than 0 is stored: shows
 * loading, leaves setup mode and posts code 200 to the fragment's static handler with a 2000 ms
 * delay.
 */
package com.belralio.app.android.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.utils.AppUtils;

class PendingBindReceiver extends BroadcastReceiver {
    final MainFragment fragment;

    PendingBindReceiver(MainFragment f0) {
        fragment = f0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int tempBindPort = AppConfig.getInstance().getTempBindId(fragment.getActivity());
        // A value of 0 or below means nothing is waiting, and the broadcast is ignored.
        if (tempBindPort > 0) {
            AppUtils.showLoading(fragment.getActivity());
            Message message = new Message();
            // Code 200 is the code for which MessageHandler hides loading, broadcasts a refresh
            // and binds the device.
            message.what = 200;
            AppConfig.getInstance().setInSetup(false);
            if (MainFragment.sHandler != null) {
                MainFragment.sHandler.sendMessageDelayed(message, 2000);
            } else {
                // initHandler is expected to set sHandler; the send on the next line relies on it
                // not being null.
                fragment.initHandler();
                MainFragment.sHandler.sendMessageDelayed(message, 2000);
            }
        }
    }
}
