/*
 * Click handler that opens ShowHistoryAppsActivity with the activity's terminalMac as the
 * "terminal_mac" extra. It starts it for a result, so the reply comes back to the activity under
 * request code 11.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class HistoryAppsClickListener implements View.OnClickListener {

    final WebNetTrackActivitty activity;

    HistoryAppsClickListener(WebNetTrackActivitty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent_history = new Intent(activity,
                ShowHistoryAppsActivity.class);

        intent_history.putExtra("terminal_mac", activity.terminalMac);

        activity.startActivityForResult(intent_history, 11);
    }

}
