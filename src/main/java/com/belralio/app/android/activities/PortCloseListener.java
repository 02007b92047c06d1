/*
 * Click handler that finishes the port settings activity given to its constructor.
 */
package com.belralio.app.android.activities;

import android.view.View;

// 端口设置关闭监听器
class PortCloseListener implements View.OnClickListener {

    final ConfigPortActivity activity;

    PortCloseListener(ConfigPortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
