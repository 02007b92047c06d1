/*
 * Handler for AccountFragment that turns message codes into local broadcasts. A what of 100 sends
 * "check_route", 200 sends "refresh_terminal", and any other value is ignored.
 */
package com.belralio.app.android.listeners;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class TerminalHandler extends Handler {
    final AccountFragment outer;

    TerminalHandler(AccountFragment fragment) {
        outer = fragment;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 100:
                // Uses the fragment's localBroadcastManager, so that field must be set before
                // these messages are handled.
                outer.localBroadcastManager.sendBroadcast(new Intent("check_route"));
                return;
            case 200:
                outer.localBroadcastManager.sendBroadcast(new Intent("refresh_terminal"));
                return;
            default:
                return;
        }
    }
}
