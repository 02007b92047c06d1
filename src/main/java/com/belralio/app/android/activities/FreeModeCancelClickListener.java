/*
 * Closes ConfigFreeModeActivity on click; each switch toggle has already been sent on its own, so
 * nothing further is sent.
 */
package com.belralio.app.android.activities;

import android.view.View;

class FreeModeCancelClickListener implements View.OnClickListener {
    final ConfigFreeModeActivity activity;

    FreeModeCancelClickListener(ConfigFreeModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
