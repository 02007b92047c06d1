/*
 * Broadcast receiver that finishes GetWanInfoActivity1 for any broadcast it receives, ignoring the
 * intent's action and extras. Which broadcasts reach it depends on how it is registered.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GetWanInfoReceiver extends BroadcastReceiver {
    final GetWanInfoActivity1 activity;

    GetWanInfoReceiver(GetWanInfoActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
