/*
 * Leaves settings for SearchActivity. It sets the already_login extra to true on the launch intent
 * and finishes the settings activity after starting the new one.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

import com.belralio.app.android.application.AppConfig;

class OpenSearchClickListener implements View.OnClickListener {
    final SettingActivity activity;

    OpenSearchClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When the activity is not bound, the stored device id is reset to -1. Listeners elsewhere
        // here send requests only when getDeviceId returns above 0.
        if (!activity.isBound) {
            AppConfig.getInstance().setDeviceId(-1, activity);
        }
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("already_login", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
