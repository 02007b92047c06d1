/*
 * On a zero result code, hides the loading indicator and starts PPPoE configuration again on the
 * activity. Other codes do nothing, leaving the indicator up.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class RetryOnSuccessCallback
        implements ResultCallback {

    final ConfigWanActivity activity;

    RetryOnSuccessCallback(ConfigWanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object result) {

        if (resultCode == 0) {
            AppUtils.hideLoading();
            activity.configPppoe();
        }
    }
}
