/*
 * Click handler that closes FeedbackActivity by finishing it, without sending whatever text was
 * typed.
 */
package com.belralio.app.android.activities;

import android.view.View;

class FeedbackFinishListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackFinishListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
