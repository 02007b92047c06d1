/*
 * Starts a password change from ChangePasswordActivity. Once validateInputs passes and the network
 * is available, it hides the keyboard and shows loading. It then sends the old and new passwords
 * through the bound service, with a ChangePasswordCallback for the reply.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class SubmitPasswordClickListener implements View.OnClickListener {
    final ChangePasswordActivity activity;

    SubmitPasswordClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (this.activity.validateInputs()) {
            if (AppUtils.isNetworkAvailable(this.activity)) {
                // If the service is not bound yet, the click does nothing and shows no toast.
                if (this.activity.serviceBound) {
                    AppUtils.hideKeyboard(this.activity);
                    AppUtils.showLoading(this.activity);
                    this.activity.service.sendRequestPair(this.activity.oldPassword.getText().toString(), this.activity.newPassword.getText().toString(), new ChangePasswordCallback(this));
                }
                return;
            }
            // Reached only when the inputs are valid but no network is available.
            AppUtils.showToast(this.activity, false, this.activity.getString(R.string.net_work_failed));
        }
    }
}
