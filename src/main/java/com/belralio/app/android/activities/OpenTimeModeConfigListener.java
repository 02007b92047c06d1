/*
 * Opens ConfigTimeModeActivity for the current terminal with its MAC as terminal_mac, started for
 * a result under request code 11, the code shared with the other openers on ShowTerminalActivity.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class OpenTimeModeConfigListener implements View.OnClickListener {

    final ShowTerminalActivity activity;

    OpenTimeModeConfigListener(ShowTerminalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ConfigTimeModeActivity.class);
        intent.putExtra("terminal_mac", activity.terminal.getMac());
        activity.startActivityForResult(intent, 11);
    }
}
