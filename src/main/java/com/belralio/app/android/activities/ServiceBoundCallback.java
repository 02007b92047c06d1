/*
 * Once the service is ready, builds the WAN screen's views and then either applies the WAN
 * configuration, when opened from settings, or fetches WAN info.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class ServiceBoundCallback
        implements BaseActivity.ServiceCallback {

    final ConfigWanActivity activity;

    ServiceBoundCallback(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService mainService) {
        activity.initViews();
        if (activity.fromSetting) {
            activity.applyWanConfig();
        } else
            activity.fetchWanInfo();
    }
}
