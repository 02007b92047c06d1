/*
 * Handles the service's reply to the password-retrieval request. It always hides loading, then
 * maps the result code to a toast and, on success, returns the credentials.
 */
package com.belralio.app.android.activities;

import android.content.Intent;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class RetrievePasswordCallback implements ResultCallback {
    final RegisterConfirmClickListener owner;

    RetrievePasswordCallback(RegisterConfirmClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int method, Object result) {
        AppUtils.hideLoading();
        // On code 0 it puts the current phone and new password inputs into a result intent, sets
        // result -1 (RESULT_OK) and finishes. This lets the caller reuse them.
        if (method == 0) {
            AppUtils.showToast(owner.activity, false, owner.activity.getResources()
                    .getString(R.string.retrieve_psw_succeed));
            Intent intent = new Intent();
            intent.putExtra("account", owner.activity.phoneInput.getText().toString());
            intent.putExtra("password", owner.activity.passwordInput.getText().toString());
            owner.activity.setResult(-1, intent);
            owner.activity.finish();
        } else if (method == 3) {
            AppUtils.showToast(owner.activity, false, owner.activity.getResources()
                    .getString(R.string.invalid_check_sum));
        } else if (method == 4) {
            AppUtils.showToast(owner.activity, false, owner.activity.getResources()
                    .getString(R.string.account_already_registered));
        }
    }
}
