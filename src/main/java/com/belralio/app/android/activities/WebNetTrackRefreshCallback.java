/*
 * Loader callback that calls the activity's showErrorPage when onDone fires. It never retries the
 * load.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.utils.Callback;

class WebNetTrackRefreshCallback implements Callback {

    final WebNetTrackActivitty activity;

    WebNetTrackRefreshCallback(WebNetTrackActivitty activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.showErrorPage();
    }

}
