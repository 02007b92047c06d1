/*
 * Handles the reply to a per-app flag change: on status 0 it rewrites the fifth flag character of
 * the matching app, then rebuilds the activity's whitelist and blocked lists from allApps and
 * refreshes the adapters.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.entities.App;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

// 应用标记更新回调
class AppFlagUpdateCallback implements ResultCallback {

    private final long appId;
    private final boolean enabled;
    final ConfigLimitModeActivity activity;

    AppFlagUpdateCallback(ConfigLimitModeActivity activity, long appId, boolean enabled) {
        this.activity = activity;
        this.appId = appId;
        this.enabled = enabled;
    }

    @Override
    public void onResult(int status, Object response) {
        AppUtils.hideLoading();
        // Any nonzero status leaves the flags and lists untouched.
        if (status != 0) {
            return;
        }
        // Both lists are cleared before the loop, so each app in allApps lands in exactly one of
        // them.
        activity.whitelistApps.clear();
        activity.blockedApps.clear();
        for (App app : activity.allApps) {
            if (app.getId() == appId) {
                // Keeps the first four characters and appends one letter, so the flag must have at
                // least four characters; e.g. "TFTFT" with enabled false becomes "TFTFF".
                app.setFlag(app.getFlag().substring(0, 4).concat(enabled ? "T" : "F"));
            }
            if (app.isInWhitelist()) {
                activity.whitelistApps.add(app);
            } else {
                activity.blockedApps.add(app);
            }
        }
        activity.refreshAdapters();
    }
}
