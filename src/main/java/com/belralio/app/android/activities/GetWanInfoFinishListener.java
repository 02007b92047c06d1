/*
 * Click handler that leaves the first WAN info screen, GetWanInfoActivity1, by finishing it
 * without starting the next step.
 */
package com.belralio.app.android.activities;

import android.view.View;

class GetWanInfoFinishListener implements View.OnClickListener {
    final GetWanInfoActivity1 activity;

    GetWanInfoFinishListener(GetWanInfoActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
