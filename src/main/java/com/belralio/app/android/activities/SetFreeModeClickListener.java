/*
 * Asks the router to put this host into mode 0 unless pendingMode already is 0, so tapping the
 * current mode sends nothing. SetFreeModeCallback records the change once it succeeds.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;

class SetFreeModeClickListener implements View.OnClickListener {

    final ShowTerminalActivity activity;

    SetFreeModeClickListener(ShowTerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.pendingMode != 0) {
            AppUtils.showLoading(activity);
            RouterApi.getInstance().setHostMode(activity.mode,
                    activity.service, activity.mac, 0, new SetFreeModeCallback(this));
        }
    }
}
