/*
 * On click, sends the activity's current phoneNumber to the service for the current device, and
 * AddAccountResultCallback handles the reply. If the device id is zero or below, the click does
 * nothing.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.application.AppConfig;

class AddAccountClickListener implements View.OnClickListener {
    final ShareAccountActivity activity;

    AddAccountClickListener(ShareAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = AppConfig.getInstance().getDeviceId(activity);
        if (id > 0) {
            activity.service.sendIndexedString(id, activity.phoneNumber, new AddAccountResultCallback(this));
        }
    }
}
