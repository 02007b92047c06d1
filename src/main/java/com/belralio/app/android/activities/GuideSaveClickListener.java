/*
 * Starts the WAN account write for GuideSetAccountActivity when save is clicked. It shows loading,
 * hides the keyboard and resets tryCount to 0. It then passes the account and password text to
 * RouterApi, with AccountSetCallback2 handling the reply.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;

class GuideSaveClickListener implements View.OnClickListener {
    final GuideSetAccountActivity activity;

    GuideSaveClickListener(GuideSetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
        AppUtils.hideKeyboard(activity);
        activity.tryCount = 0;

        if (activity.deviceId != -1) {
            RouterApi.getInstance().setWanAccount(activity.deviceId, null,
                    activity.accountInput.getText().toString(),
                    activity.passwordInput.getText().toString(),
                    new AccountSetCallback2(this));
        }
    }
}
