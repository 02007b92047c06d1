package com.belralio.app.android.activities;

import android.view.View;

/**
 * 重新加载数据
 *
 */
class RetryClickListener2 implements View.OnClickListener {

    /**
     * Retries loading after a failure by calling refreshData(false).
     */
    RetryClickListener2(SelfishActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View arg0) {
        activity.refreshData(false);
    }

    final SelfishActivity activity;
    
}
