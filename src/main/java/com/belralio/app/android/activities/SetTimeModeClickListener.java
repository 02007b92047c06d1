/*
 * Asks the router to put this host into mode 2 unless pendingMode already is 2, so tapping the
 * current mode sends nothing. SetTimeModeCallback records the change once it succeeds.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;

class SetTimeModeClickListener implements View.OnClickListener {

    final ShowTerminalActivity activity;

    SetTimeModeClickListener(ShowTerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.pendingMode != 2) {
            AppUtils.showLoading(activity);
            RouterApi.getInstance().setHostMode(activity.mode,
                    activity.service, activity.mac, 2, new SetTimeModeCallback(this));
        }
    }
}
