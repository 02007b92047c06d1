/*
 * Submits the registration or password form. validateForm must pass first, then network
 * availability is checked, then the service must be bound. It hides the keyboard, shows loading
 * and sends phone, password and check code to mainService. retrievePassword picks loginUser with
 * RetrievePasswordCallback; otherwise it uses registerUser with RegisterCallback.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class RegisterConfirmClickListener implements View.OnClickListener {

    final RegisterActivity activity;

    RegisterConfirmClickListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.validateForm()) {
            if (!AppUtils.isNetworkAvailable(activity)) {
                // Without network only a toast appears, and loading is never shown.
                AppUtils.showToast(activity, false, activity.getString(R.string.net_work_failed));
            } else {
                // When the service is not yet bound, the click does nothing and shows no message.
                if (activity.serviceBound) {
                    AppUtils.hideKeyboard(activity);
                    AppUtils.showLoading(activity);
                    if (activity.retrievePassword) {
                        activity.mainService.loginUser(activity.phoneInput.getText().toString(),
                                activity.passwordInput.getText().toString(),
                                activity.checkCodeInput.getText().toString(), new RetrievePasswordCallback(this));

                    } else {
                        activity.mainService.registerUser(activity.phoneInput.getText().toString(),
                                activity.passwordInput.getText().toString(),
                                activity.checkCodeInput.getText().toString(), new RegisterCallback(this));
                    }
                }
            }
        }
    }

}
