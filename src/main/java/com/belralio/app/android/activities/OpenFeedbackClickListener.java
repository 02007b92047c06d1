/*
 * On click, starts Feedback2Activity from the settings screen with no extras and leaves the
 * settings activity running.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class OpenFeedbackClickListener implements View.OnClickListener {
    final SettingActivity activity;

    OpenFeedbackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, Feedback2Activity.class);
        activity.startActivity(intent);
    }
}
