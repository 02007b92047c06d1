/*
 * Click handler that closes the activity by calling finish on it. It keeps no state of its own.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WebNetTrackFinishListener implements View.OnClickListener {

    final WebNetTrackActivitty activity;

    WebNetTrackFinishListener(WebNetTrackActivitty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
