/*
 * Click handler that closes GetWanInfoActivity2 by finishing it, taking no other action on the
 * polling screen.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WanInfo2FinishListener implements View.OnClickListener {
    final GetWanInfoActivity2 activity;

    WanInfo2FinishListener(GetWanInfoActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
