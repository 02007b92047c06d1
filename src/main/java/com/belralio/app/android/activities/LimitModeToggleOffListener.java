/*
 * Adapter selection listener that forwards the chosen app id to the limit-mode activity's
 * setAppLimit with false.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.adapter.AppListAdapter;

class LimitModeToggleOffListener implements AppListAdapter.OnAppSelectedListener {

    final ConfigLimitModeActivity activity;

    LimitModeToggleOffListener(ConfigLimitModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppSelected(long appId) {
        activity.setAppLimit(appId, false);
    }
}
