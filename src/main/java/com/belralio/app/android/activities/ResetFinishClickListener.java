/*
 * Closes ResetActivity when the attached view is clicked; no reset command is sent on this path.
 */
package com.belralio.app.android.activities;

import android.view.View;

class ResetFinishClickListener implements View.OnClickListener {
    final ResetActivity activity;

    ResetFinishClickListener(ResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
