/*
 * Sends each limit-mode toggle from ConfigFreeModeActivity to the router through setHostMember,
 * keyed by device id and terminal MAC. The position and new checked state go to
 * FreeModeUpdateCallback, so the local mode list changes only after the reply arrives.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.adapter.LimitListAdapter;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;

import java.util.List;

class FreeModeSwitchListener implements LimitListAdapter.OnLimitCheckListener {
    final ConfigFreeModeActivity activity;
    private final List limits;

    FreeModeSwitchListener(ConfigFreeModeActivity activity, List limits) {
        this.activity = activity;
        this.limits = limits;
    }

    @Override
    public void onLimitChecked(int position, boolean checked) {
        RouterApi.getInstance().setHostMember(AppConfig.getInstance().getDeviceId(this.activity), this.activity.service, this.activity.terminalMac, position, checked, new FreeModeUpdateCallback(this, checked, position, this.limits));
    }
}
