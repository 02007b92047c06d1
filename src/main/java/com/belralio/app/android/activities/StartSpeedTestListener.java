/*
 * Closes the dialog, shows the loading indicator and launches a speed test screen for a result
 * under request code 12.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.belralio.app.android.utils.AppUtils;

/**
 * 启动测速
 *
 */
class StartSpeedTestListener implements View.OnClickListener {


    StartSpeedTestListener(SelfishActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View arg0) {
        dialog.dismiss();
        AppUtils.showLoading(activity);
        // API levels below 11 get TestSpeedLoWActivity and later ones get TestSpeedActivity. Both
        // use code 12, and the loading indicator is not hidden here.
        if (Build.VERSION.SDK_INT < 11) {
            Intent ents2 = new Intent(activity, TestSpeedLoWActivity.class);
            activity.startActivityForResult(ents2, 12);
        } else {
            Intent ents1 = new Intent(activity, TestSpeedActivity.class);
            activity.startActivityForResult(ents1, 12);
        }
    }

    final SelfishActivity activity;

    private final Dialog dialog;
}
