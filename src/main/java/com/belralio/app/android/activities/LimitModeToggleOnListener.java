/*
 * Adapter selection listener that forwards the chosen app id to the activity's setAppLimit with
 * true, the counterpart of the toggle-off listener.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.adapter.AppListAdapter;

// 应用限制开关变化监听
class LimitModeToggleOnListener implements AppListAdapter.OnAppSelectedListener {

    final ConfigLimitModeActivity activity;

    LimitModeToggleOnListener(ConfigLimitModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppSelected(long appId) {
        activity.setAppLimit(appId, true);
    }
}
