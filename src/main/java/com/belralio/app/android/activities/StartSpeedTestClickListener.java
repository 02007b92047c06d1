/*
 * Click listener that starts a speed test by calling startTest on TestSpeedActivity; it keeps no
 * state of its own.
 */
package com.belralio.app.android.activities;

import android.view.View;

class StartSpeedTestClickListener implements View.OnClickListener {

    final TestSpeedActivity activity;

    StartSpeedTestClickListener(TestSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startTest();
    }
}
