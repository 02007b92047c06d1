/*
 * Closes the online time screen when the title bar button is clicked, by calling finish on the
 * activity.
 */
package com.belralio.app.android.activities;

import android.view.View;

/**
 * 标题栏结束按钮
 *
 */
class SurfingTimeFinishListener implements View.OnClickListener {


    SurfingTimeFinishListener(SetSurfingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View arg0) {
        activity.finish();
    }
    
    final SetSurfingTimeActivity activity;
}
