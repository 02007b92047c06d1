/*
 * Click handler that moves from GetWanInfoActivity1 to GetWanInfoActivity2 with an intent that
 * carries no extras. The first screen is not finished, so it stays on the back stack.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class GetWanInfoNextListener implements View.OnClickListener {
    final GetWanInfoActivity1 activity;

    GetWanInfoNextListener(GetWanInfoActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, GetWanInfoActivity2.class);
        activity.startActivity(intent);
    }
}
