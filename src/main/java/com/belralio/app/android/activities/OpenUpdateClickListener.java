/*
 * On click, starts UpdateActivity from the settings screen with no extras and leaves the settings
 * activity running.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class OpenUpdateClickListener implements View.OnClickListener {
    final SettingActivity activity;

    OpenUpdateClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UpdateActivity.class);
        activity.startActivity(intent);
    }
}
