/*
 * Click handler that finishes the time-mode settings activity passed to its constructor.
 */
package com.belralio.app.android.activities;

import android.view.View;

// 时间模式关闭监听
class TimeModeCloseListener implements View.OnClickListener {

    final ConfigTimeModeActivity activity;

    TimeModeCloseListener(ConfigTimeModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
