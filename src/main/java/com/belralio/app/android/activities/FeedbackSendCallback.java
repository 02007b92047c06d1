/*
 * Handles the service's reply to a feedback send that FeedbackSendListener starts, reaching
 * FeedbackActivity through that listener. The loading indicator shown before the send is hidden on
 * every result. Code 0 toasts success and closes the screen, and other codes toast a server
 * failure.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class FeedbackSendCallback implements ResultCallback {
    final FeedbackSendListener owner;

    FeedbackSendCallback(FeedbackSendListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        AppUtils.hideLoading();
        if (resultCode == 0) {
            AppUtils.showToast(owner.activity, true, owner.activity.getString(R.string.feed_back_succeed));
            owner.activity.finish();
        } else {
            AppUtils.showToast(owner.activity, false, owner.activity.getString(R.string.server_failed));
        }
    }
}
