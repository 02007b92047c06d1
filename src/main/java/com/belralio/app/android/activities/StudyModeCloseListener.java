/*
 * Click handler that closes the study-mode screen by finishing the activity it holds.
 */
package com.belralio.app.android.activities;

import android.view.View;

class StudyModeCloseListener implements View.OnClickListener {

    final ConfigStudyModeActivity activity;

    StudyModeCloseListener(ConfigStudyModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
