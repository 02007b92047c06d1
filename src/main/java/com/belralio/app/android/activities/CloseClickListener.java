/*
 * Click handler that simply finishes the IP configuration activity it holds.
 */
package com.belralio.app.android.activities;

import android.view.View;

// 关闭点击监听器
class CloseClickListener implements View.OnClickListener {

    final ConfigIpActivity activity;

    CloseClickListener(ConfigIpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
