/*
 * Long-click handler that returns false. The long click counts as unhandled, so other long-click
 * handling on the view can still run.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WebNetTrackLongClickListener implements View.OnLongClickListener {

    final WebNetTrackActivitty activity;

    WebNetTrackLongClickListener(WebNetTrackActivitty activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

}
