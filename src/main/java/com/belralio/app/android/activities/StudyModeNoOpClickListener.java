/*
 * Click handler for the study-mode screen that does nothing, so its view takes taps without any
 * effect.
 */
package com.belralio.app.android.activities;

import android.view.View;

// 无操作点击处理

class StudyModeNoOpClickListener implements View.OnClickListener {

    final ConfigStudyModeActivity activity;

    StudyModeNoOpClickListener(ConfigStudyModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
