/*
 * Opens the activity's manual input in the false mode on each click, with no other work.
 */
package com.belralio.app.android.activities;

import android.view.View;

/**
 * 刷新数据
 *
 */
class RefreshClickListener implements View.OnClickListener {

    /**
     * Opens the manual input with showManualInput(false).
     */
    RefreshClickListener(SelfishActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View arg0) {
        activity.showManualInput(false);
    }

    final SelfishActivity activity;

}
