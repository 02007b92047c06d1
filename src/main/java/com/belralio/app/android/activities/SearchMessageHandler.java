/*
 * Turns handler messages into local broadcasts through the activity's LocalBroadcastManager. what
 * 100 sends "bind_device_only", what 200 sends "refresh_device_id", and any other value is
 * ignored.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * Uses the no-argument Handler constructor, so messages are handled on the looper of the thread
 * that created it.
 */
class SearchMessageHandler extends Handler {

    final SearchActivity activity;

    SearchMessageHandler(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                // The intent carries only an action with no extras; receivers react to the action
                // alone.
                Intent bindIntent = new Intent("bind_device_only");
                activity.localBroadcastManager.sendBroadcast(bindIntent);
                break;
            case 200:
                Intent refreshIntent = new Intent("refresh_device_id");
                activity.localBroadcastManager.sendBroadcast(refreshIntent);
                break;
            default:
                break;
        }
    }
}
