/*
 * Reloads the account fragment's account details when the registered broadcast arrives, but only
 * while the fragment is added to an activity.
 */
package com.belralio.app.android.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ReconnectReceiver2 extends BroadcastReceiver {
    final AccountFragment outer;

    ReconnectReceiver2(AccountFragment accountFragment) {
        this.outer = accountFragment;
    }

    public void onReceive(Context context, Intent intent) {
        if (this.outer.isAdded()) {
            this.outer.refreshAccount();
        }
    }
}
