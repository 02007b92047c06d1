/*
 * Validates and sends the text typed into FeedbackActivity. The checks run in order: non-blank
 * text, then network availability, then a bound service. The first check that fails shows a toast
 * and stops. Only when all pass is loading shown and sendFeedback called, with
 * FeedbackSendCallback handling the reply.
 */
package com.belralio.app.android.activities;

import android.util.Log;
import android.view.View;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class FeedbackSendListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSendListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed only for this check, so input of nothing but spaces counts as empty,
        // while the untrimmed text is what gets sent.
        if (activity.feedbackInput.getText().toString().trim().length() == 0) {
            AppUtils.showToast(activity, false,
                    activity.getString(R.string.feedback_not_empty));
            return;
        }

        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showToast(activity, false,
                    activity.getString(R.string.net_work_failed));
            return;
        }

        if (activity.serviceBound) {
            AppUtils.showLoading(activity);
            activity.service.sendFeedback(1,
                    activity.feedbackInput.getText().toString(), new FeedbackSendCallback(this));
        } else {
            AppUtils.showToast(activity, false,
                    activity.getString(R.string.link_disconnect));
            Log.e("trace", "service is not bounded!");
        }
    }
}
