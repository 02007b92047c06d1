/*
 * Click handler that opens the activity's share dialog for its shareUrl. Despite sitting among the
 * reload handlers, it loads nothing.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WebNetTrackRefreshListener implements View.OnClickListener {

    final WebNetTrackActivitty activity;

    WebNetTrackRefreshListener(WebNetTrackActivitty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.showShareDialog(activity.shareUrl);

    }
}
