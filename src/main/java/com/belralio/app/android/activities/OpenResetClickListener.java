/*
 * On click, starts ResetActivity from the settings screen with no extras and leaves the settings
 * activity running.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class OpenResetClickListener implements View.OnClickListener {
    final SettingActivity activity;

    OpenResetClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ResetActivity.class);
        activity.startActivity(intent);
    }
}
