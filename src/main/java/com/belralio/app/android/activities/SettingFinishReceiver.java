/*
 * Finishes the settings activity on any broadcast it receives and ignores the intent's action and
 * extras. Which broadcasts arrive depends on where it is registered.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SettingFinishReceiver extends BroadcastReceiver {
    final SettingActivity activity;

    SettingFinishReceiver(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
