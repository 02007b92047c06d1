/*
 * Reacts to a request-SMS-code reply. Code 0 shows the sms_sent toast; code 4 shows the
 * account-exists toast and, if a send-code timer is set, cancels it and resets the send button.
 */
package com.belralio.app.android.activities;

import com.belralio.app.company.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class SmsSentCallback implements ResultCallback {
    final ShareAccountActivity activity;

    SmsSentCallback(ShareAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int responseCode, Object response) {
        // Any other code only hides the loading indicator, and the timer keeps running.
        AppUtils.hideLoading();
        if (responseCode == 0)
            AppUtils.showToast(activity, false, activity.getResources().getString(R.string.sms_sent));
        else if (responseCode == 4) {
            AppUtils.showToast(activity, false, activity.getResources().getString(R.string.account_already_exsit));
            // The button is reset only when a timer exists, so a null timer leaves it as it was.
            if (activity.sendCodeTimer != null) {
                activity.sendCodeTimer.cancel();
                activity.resetSendButton();
            }
        }
    }
}
