/*
 * Handles the reply to an SMS code request sent in registration mode (type 1). It always hides
 * loading, then reacts to codes 0 and 4; other codes show nothing.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class RegisterSmsExistCallback implements ResultCallback {
    final RegisterSubmitClickListener owner;

    RegisterSmsExistCallback(RegisterSubmitClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int method, Object result) {
        AppUtils.hideLoading();
        // On code 0 the resend countdown started by the submit listener keeps running.
        if (method == 0) {
            AppUtils.showToast(owner.activity, false, owner.activity.getResources()
                    .getString(R.string.sms_sent));
        } else if (method == 4) {
            // On code 4 the account already exists, so the resend timer is cancelled and the send
            // button is reset, allowing another try at once.
            AppUtils.showToast(owner.activity, false, owner.activity.getResources()
                    .getString(R.string.account_already_exsit));
            // The timer is cancelled only when it was created; the null check guards a missing
            // timer.
            if (owner.activity.countDownTimer != null) {
                owner.activity.countDownTimer.cancel();
                owner.activity.resetSendButton();
            }
        }
    }
}
