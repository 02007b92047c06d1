/*
 * Requests an SMS check code. When the network is available and both checkPhone and checkPassword
 * pass, it shows loading and sends the phone number through the activity with a type byte and a
 * matching callback. It then disables the send button and starts a resend timer.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class RegisterSubmitClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterSubmitClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Code here executes on main thread after user presses button
        if (!AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showToast(activity, false, activity.getString(R.string.net_work_failed));
        } else {
            String phone = activity.phoneInput.getText().toString();
            // Both checks run before anything is sent; a failing check leaves the button enabled
            // and starts no timer.
            if (activity.checkPhone() && activity.checkPassword()) {
                AppUtils.showLoading(activity);
                // SMS code type: 2 for password retrieval, 1 for registration
                if (activity.retrievePassword) {
                    activity.sendToService((byte) 2, phone, new RegisterSmsInvalidCallback(this));
                } else {
                    activity.sendToService((byte) 1, phone, new RegisterSmsExistCallback(this));
                }
                // The button is disabled and the timer is started right away, not on reply. The
                // SMS callbacks cancel the timer when the account check fails.
                activity.sendCodeButton.setEnabled(false);
                // 90 * 1000 gives 90000 ms in total, ticking every 1000 ms, so the resend wait
                // lasts about 90 seconds.
                activity.countDownTimer =
                        activity.new ResendTimer(90 * 1000, 1000);
                activity.countDownTimer.start();
            }
        }
    }
}
