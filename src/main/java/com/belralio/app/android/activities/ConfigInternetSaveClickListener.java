/*
 * Submits the typed WAN credentials from ConfigInternetActivity. It resets the retry counter and
 * hides the keyboard. Unless both fields still equal the values loaded from the router, it shows
 * loading and passes the text to submitCredentials.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class ConfigInternetSaveClickListener implements View.OnClickListener {
    final ConfigInternetActivity activity;

    ConfigInternetSaveClickListener(ConfigInternetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Reset on every save so each new submission starts its retry sequence from zero.
        this.activity.retryCount = 0;
        AppUtils.hideKeyboard(this.activity);
        // An unchanged account and password produce only a no-modification toast and no request.
        if (this.activity.accountInput.getText().toString().equals(this.activity.accountName) && this.activity.passwordInput.getText().toString().equals(this.activity.accountPassword)) {
            AppUtils.showToast(this.activity, false, this.activity.getString(R.string.no_modification));
        } else {
            this.activity.showLoading();
            this.activity.submitCredentials(this.activity.accountInput.getText().toString(), this.activity.passwordInput.getText().toString());
        }
    }
}
