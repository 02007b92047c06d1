/*
 * Asks the router to put this host into mode 1 unless pendingMode already is 1, so tapping the
 * current mode sends nothing. SetStudyModeCallback records the change once it succeeds.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;

class SetStudyModeClickListener implements View.OnClickListener {

    final ShowTerminalActivity activity;

    SetStudyModeClickListener(ShowTerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.pendingMode != 1) {
            AppUtils.showLoading(activity);
            RouterApi.getInstance().setHostMode(activity.mode,
                    activity.service, activity.mac, 1, new SetStudyModeCallback(this));
        }
    }
}
