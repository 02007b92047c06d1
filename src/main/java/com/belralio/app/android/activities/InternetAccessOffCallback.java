/*
 * Completes a request that turns the host's internet access off: loading is hidden on every reply,
 * and only a zero errorCode plays the hide animation and sets the not-free status text.
 */
package com.belralio.app.android.activities;

import com.belralio.app.company.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class InternetAccessOffCallback implements ResultCallback {

    final ToggleInternetAccessListener parent;

    InternetAccessOffCallback(ToggleInternetAccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int errorCode, Object response) {
        AppUtils.hideLoading();
        // On failure the status text is left unchanged.
        if (errorCode == 0) {
            parent.activity.hideControlAnimation();
            parent.activity.terminalStatus.setText(
                    parent.activity.getResources().getString(R.string.terminal_internet_access_not_free));
        }
    }
}
