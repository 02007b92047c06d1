/*
 * Click handler that starts GetWanInfoActivity1 from ConfigWanActivity with an explicit intent
 * carrying no extras; the configuration screen is not finished.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class OpenWanInfoClickListener
        implements View.OnClickListener {

    final ConfigWanActivity activity;

    OpenWanInfoClickListener(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        Intent i = new Intent(activity, GetWanInfoActivity1.class);
        activity.startActivity(i);
    }
}
