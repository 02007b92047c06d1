/*
 * Click handler that closes LedActivity by finishing it, sending nothing to the router.
 */
package com.belralio.app.android.activities;

import android.view.View;

class LedFinishListener implements View.OnClickListener {
    final LedActivity activity;

    LedFinishListener(LedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
