/*
 * Starts the fragment's notice timer on each broadcast this receiver gets.
 */
package com.belralio.app.android.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Repeated broadcasts call startNoticeTimer each time.
 */
class ResumeReceiver extends BroadcastReceiver {
    final MainFragment fragment;

    ResumeReceiver(MainFragment f0) {
        fragment = f0;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.startNoticeTimer();
    }
}
