/*
 * Save button handler that hides the keyboard and restarts the elapsed-second count at zero. It
 * submits the WAN configuration only when the activity's input validation passes.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.utils.AppUtils;

class SaveWanClickListener
        implements View.OnClickListener {

    final ConfigWanActivity activity;

    SaveWanClickListener(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.hideKeyboard(activity);
        activity.elapsedSeconds = 0;
        LogUtil.d("tracer", "-----------mMode = " + activity.mode);
        if (activity.validateInput()) {
            activity.submitConfig();
        }
    }
}
