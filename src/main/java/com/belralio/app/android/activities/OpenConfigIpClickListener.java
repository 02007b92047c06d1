/*
 * On click, starts ConfigIpActivity from the settings screen with no extras and without finishing
 * the settings activity.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class OpenConfigIpClickListener implements View.OnClickListener {
    final SettingActivity activity;

    OpenConfigIpClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ConfigIpActivity.class);
        activity.startActivity(intent);
    }
}
