/*
 * Closes the speed screen when the bound view is clicked, by calling finish on the activity.
 */
package com.belralio.app.android.activities;

import android.view.View;

class FinishClickListener3 implements View.OnClickListener {
    
    FinishClickListener3(SelfishActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }

    final SelfishActivity activity;
    
}
