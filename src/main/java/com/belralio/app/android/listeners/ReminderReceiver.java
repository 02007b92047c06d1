package com.belralio.app.android.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Listens for "refresh_reminder"; registered in AccountFragment.onActivityCreated(), removed in onDestroyView().
 */
class ReminderReceiver extends BroadcastReceiver {
    final AccountFragment owner;

    ReminderReceiver(AccountFragment accountFragment) {
        this.owner = accountFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast is ignored unless owner.isAdded() returns true.
        if (owner.isAdded()) {
            owner.setupReminders();
        }
    }
}
