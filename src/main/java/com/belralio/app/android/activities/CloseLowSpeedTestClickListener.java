/*
 * Click listener that closes TestSpeedLoWActivity with finish, returning to the screen that
 * started it.
 */
package com.belralio.app.android.activities;

import android.view.View;

class CloseLowSpeedTestClickListener implements View.OnClickListener {

    final TestSpeedLoWActivity activity;

    CloseLowSpeedTestClickListener(TestSpeedLoWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
