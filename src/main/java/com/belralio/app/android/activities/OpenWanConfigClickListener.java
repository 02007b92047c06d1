/*
 * On click, starts ConfigWanActivity with the from_setting extra set to true, marking the launch
 * as coming from settings. The settings activity stays open.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class OpenWanConfigClickListener implements View.OnClickListener {
    final SettingActivity activity;

    OpenWanConfigClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ConfigWanActivity.class);
        intent.putExtra("from_setting", true);
        activity.startActivity(intent);
    }
}
