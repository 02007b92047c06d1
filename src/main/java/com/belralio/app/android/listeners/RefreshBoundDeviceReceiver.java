/*
 * Lets a bound-device broadcast rebuild the shield page's listeners, status and counts through
 * refreshPage. ShieldFragment registers it in onActivityCreated.
 */
package com.belralio.app.android.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On "refresh_binded_device", reruns refreshPage, but only while fragment.isAdded() returns true.
 */
class RefreshBoundDeviceReceiver extends BroadcastReceiver {
    final ShieldFragment fragment;

    RefreshBoundDeviceReceiver(ShieldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The isAdded check keeps refreshPage away from the activity and views once the fragment
        // is detached.
        if (fragment.isAdded()) {
            fragment.refreshPage();
        }
    }
}
