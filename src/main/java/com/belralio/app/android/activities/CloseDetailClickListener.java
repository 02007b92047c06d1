/*
 * Click listener that closes ShowTerminalDetailActivity with finish, returning to the screen that
 * started it.
 */
package com.belralio.app.android.activities;

import android.view.View;

class CloseDetailClickListener implements View.OnClickListener {

    final ShowTerminalDetailActivity activity;

    CloseDetailClickListener(ShowTerminalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
