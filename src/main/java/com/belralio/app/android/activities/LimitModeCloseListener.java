/*
 * Click handler that closes the limit-mode screen by finishing the activity passed to its
 * constructor.
 */
package com.belralio.app.android.activities;

import android.view.View;

// 关闭按钮点击监听
class LimitModeCloseListener implements View.OnClickListener {

    final ConfigLimitModeActivity activity;

    LimitModeCloseListener(ConfigLimitModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
