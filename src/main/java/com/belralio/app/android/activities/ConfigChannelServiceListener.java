/*
 * Runs once MainService is available. It stores the service on ConfigChannelActivity, builds the
 * views and then starts loading channels, in that order.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class ConfigChannelServiceListener implements BaseActivity.ServiceCallback {
    final ConfigChannelActivity activity;

    ConfigChannelServiceListener(ConfigChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService mainService) {
        this.activity.service = mainService;
        this.activity.initViews();
        this.activity.loadChannels();
    }
}
