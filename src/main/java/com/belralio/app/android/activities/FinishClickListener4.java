/*
 * Closes the settings activity when the view it is attached to is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class FinishClickListener4 implements View.OnClickListener {
    final SettingActivity activity;

    FinishClickListener4(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
