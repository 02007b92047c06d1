/*
 * Completes a request that turns the host's internet access on: loading is hidden on every reply,
 * and only a zero errorCode plays the show animation and updates the status text.
 */
package com.belralio.app.android.activities;

import com.belralio.app.company.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class InternetAccessOnCallback implements ResultCallback {

    final ToggleInternetAccessListener parent;

    InternetAccessOnCallback(ToggleInternetAccessListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int errorCode, Object response) {
        AppUtils.hideLoading();
        if (errorCode == 0) {
            parent.activity.showControlAnimation();
            // While a speed limit is active, the status shows that limit through updateStatusText
            // instead of the plain free text.
            if (parent.activity.restricted) {
                parent.activity.updateStatusText();
            } else {
                parent.activity.terminalStatus.setText(
                        parent.activity.getResources().getString(R.string.terminal_internet_access_free));
            }
        }
    }
}
