/*
 * Click handler that passes the clicked view itself to the activity's showMorePopup. It keeps no
 * state.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WebNetTrackViewClickListener implements View.OnClickListener {

    final WebNetTrackActivitty activity;

    WebNetTrackViewClickListener(WebNetTrackActivitty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMorePopup(v);
    }

}
