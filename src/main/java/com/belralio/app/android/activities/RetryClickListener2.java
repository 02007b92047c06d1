/*
 * Does the same as the refresh listener: each click opens the activity's manual input in the false
 * mode.
 */
package com.belralio.app.android.activities;

import android.view.View;

/**
 * 重新加载数据
 *
 */
class RetryClickListener2 implements View.OnClickListener {

    /**
     * Opens the manual input with showManualInput(false).
     */
    RetryClickListener2(SelfishActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View arg0) {
        activity.showManualInput(false);
    }

    final SelfishActivity activity;
    
}
