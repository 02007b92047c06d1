/*
 * Closes OperatorPhoneActivity when the attached view is clicked, without calling setResult first.
 */
package com.belralio.app.android.activities;

import android.view.View;

class OperatorPhoneFinishClickListener implements View.OnClickListener {

    final OperatorPhoneActivity activity;

    OperatorPhoneFinishClickListener(OperatorPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
