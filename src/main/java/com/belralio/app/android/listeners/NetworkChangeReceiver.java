/*
 * Refreshes the shield fragment's interception counts and switch state each time the registered
 * broadcast arrives.
 */
package com.belralio.app.android.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NetworkChangeReceiver extends BroadcastReceiver {
    final ShieldFragment outer;

    NetworkChangeReceiver(ShieldFragment shieldFragment) {
        this.outer = shieldFragment;
    }

    public void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while the fragment is not added to an activity are ignored.
        if (this.outer.isAdded()) {
            this.outer.loadInterceptionCounts();
            this.outer.setupSwitch();
        }
    }
}
