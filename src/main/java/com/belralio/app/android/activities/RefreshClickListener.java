package com.belralio.app.android.activities;

import android.view.View;

/**
 * 刷新数据
 *
 */
class RefreshClickListener implements View.OnClickListener {

    /**
     * Reloads the data with refreshData(false).
     */
    RefreshClickListener(SelfishActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View arg0) {
        activity.refreshData(false);
    }

    final SelfishActivity activity;

}
