/*
 * Opens ConfigFreeModeActivity for the current terminal, passing its MAC as terminal_mac and the
 * activity's speedOptions as limit_modes, started for a result under request code 11, the code the
 * other shown openers use too.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class OpenFreeModeConfigListener implements View.OnClickListener {

    final ShowTerminalActivity activity;

    OpenFreeModeConfigListener(ShowTerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ConfigFreeModeActivity.class);
        intent.putExtra("terminal_mac", activity.terminal.getMac());
        intent.putExtra("limit_modes", activity.speedOptions);
        activity.startActivityForResult(intent, 11);
    }
}
