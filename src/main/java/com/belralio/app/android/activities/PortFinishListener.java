package com.belralio.app.android.activities;

import android.view.View;

class PortFinishListener implements View.OnClickListener {


    /**
     * Closes the port screen when clicked.
     */
    PortFinishListener(SetPortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final SetPortActivity activity;
    
}
