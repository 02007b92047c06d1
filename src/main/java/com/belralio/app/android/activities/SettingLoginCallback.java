/*
 * Handles a reply saying whether the device is bound. A success code with true marks setup as in
 * progress in AppConfig and enables the activity's click listeners; false, null or any failure
 * code only calls setIcons.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class SettingLoginCallback implements ResultCallback {
    final SettingActivity activity;

    SettingLoginCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int responseCode, Object response) {
        AppUtils.hideLoading();
        if (responseCode == 0) {
            // A null response counts as not bound, so it takes the setIcons branch.
            Boolean isBinding = (response == null ? false : (Boolean) response);
            if (isBinding) {
                AppConfig.getInstance().setInSetup(true);
                activity.setClickListeners(true);
            } else {
                activity.setIcons();
            }
        } else {
            activity.setIcons();
        }
    }
}
