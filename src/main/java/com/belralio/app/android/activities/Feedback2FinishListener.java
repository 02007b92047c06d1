/*
 * Click handler that closes Feedback2Activity by finishing it, with no other state change and no
 * confirmation step.
 */
package com.belralio.app.android.activities;

import android.view.View;

class Feedback2FinishListener implements View.OnClickListener {
    final Feedback2Activity activity;

    Feedback2FinishListener(Feedback2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
