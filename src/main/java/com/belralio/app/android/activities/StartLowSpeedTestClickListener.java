/*
 * Click listener that starts a speed test by calling startTest on TestSpeedLoWActivity; it keeps
 * no state of its own.
 */
package com.belralio.app.android.activities;

import android.view.View;

class StartLowSpeedTestClickListener implements View.OnClickListener {

    final TestSpeedLoWActivity activity;

    StartLowSpeedTestClickListener(TestSpeedLoWActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startTest();
    }
}
