/*
 * Posts an empty message with code 300 to the fragment's main handler, delivered 4000 ms after any
 * broadcast this receiver gets.
 */
package com.belralio.app.android.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DelayedRetryReceiver extends BroadcastReceiver {
    final MainFragment fragment;

    DelayedRetryReceiver(MainFragment f0) {
        fragment = f0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.mainHandler.sendEmptyMessageDelayed(300, 4000);
    }
}
