/*
 * Click listener that closes TestSpeedActivity with finish, returning to the screen that started
 * it.
 */
package com.belralio.app.android.activities;

import android.view.View;

class CloseTestSpeedClickListener implements View.OnClickListener {

    final TestSpeedActivity activity;

    CloseTestSpeedClickListener(TestSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
