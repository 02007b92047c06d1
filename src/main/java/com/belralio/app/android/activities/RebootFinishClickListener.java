/*
 * Closes RebootActivity when the attached view is clicked; nothing is sent to the router on this
 * path.
 */
package com.belralio.app.android.activities;

import android.view.View;

class RebootFinishClickListener implements View.OnClickListener {

    final RebootActivity activity;

    RebootFinishClickListener(RebootActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
