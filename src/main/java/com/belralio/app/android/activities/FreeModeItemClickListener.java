/*
 * Opens ConfigLimitModeActivity for a tapped limit mode, passing the mode's title, its mode id and
 * the activity's terminal MAC as intent extras.
 */
package com.belralio.app.android.activities;

import android.content.Intent;

import com.belralio.app.android.adapter.LimitListAdapter;

class FreeModeItemClickListener implements LimitListAdapter.OnLimitItemClickListener {
    final ConfigFreeModeActivity activity;

    FreeModeItemClickListener(ConfigFreeModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLimitItemClick(int modeId, String title) {
        // These three extras are all the data handed to the new screen, under the keys
        // limit_mode_title, mode_id and terminal_mac.
        Intent intent = new Intent(this.activity, ConfigLimitModeActivity.class);
        intent.putExtra("limit_mode_title", title);
        intent.putExtra("mode_id", modeId);
        intent.putExtra("terminal_mac", this.activity.terminalMac);
        this.activity.startActivity(intent);
    }
}
