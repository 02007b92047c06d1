/*
 * Closes ConfigChannelActivity on click without sending the selected channel to the router.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ConfigChannelCancelListener implements View.OnClickListener {
    final ConfigChannelActivity activity;

    ConfigChannelCancelListener(ConfigChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
