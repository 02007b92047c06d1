/*
 * Click handler that closes its ConfigWanActivity by calling finish on it, whatever view was
 * clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class FinishClickListener
        implements View.OnClickListener {

    final ConfigWanActivity activity;

    FinishClickListener(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
}
