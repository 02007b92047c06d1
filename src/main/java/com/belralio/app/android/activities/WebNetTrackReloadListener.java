/*
 * Click handler that restarts loading of the track page by calling the activity's loadTrackUrl. It
 * holds no state.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WebNetTrackReloadListener implements View.OnClickListener {

    final WebNetTrackActivitty activity;

    WebNetTrackReloadListener(WebNetTrackActivitty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.loadTrackUrl();
    }

}
