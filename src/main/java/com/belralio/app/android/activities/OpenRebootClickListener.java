/*
 * On click, starts RebootActivity from the settings screen with no extras and leaves the settings
 * activity running.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class OpenRebootClickListener implements View.OnClickListener {
    final SettingActivity activity;

    OpenRebootClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, RebootActivity.class);
        activity.startActivity(intent);
    }
}
