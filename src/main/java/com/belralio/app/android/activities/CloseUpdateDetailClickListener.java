/*
 * Click listener that closes ShowUpdateDetailActivity with finish, returning to the screen that
 * started it.
 */
package com.belralio.app.android.activities;

import android.view.View;

class CloseUpdateDetailClickListener implements View.OnClickListener {

    final ShowUpdateDetailActivity activity;

    CloseUpdateDetailClickListener(ShowUpdateDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
