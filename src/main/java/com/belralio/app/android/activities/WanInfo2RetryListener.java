/*
 * Restarts the WAN info fetch on GetWanInfoActivity2. It resets pollCount to 0, shows the fetching
 * view, and then runs fetchWanInfo.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WanInfo2RetryListener implements View.OnClickListener {
    final GetWanInfoActivity2 activity;

    WanInfo2RetryListener(GetWanInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pollCount = 0;
        activity.showFetching();
        activity.fetchWanInfo();
    }
}
