/*
 * Opens the activity's service dialog when the bound view is clicked, with no other checks.
 */
package com.belralio.app.android.activities;

import android.view.View;

class PortConfirmClickListener implements View.OnClickListener {
    
    PortConfirmClickListener(SetPortActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.showServiceDialog();
    }
    
    final SetPortActivity activity;
    
}
