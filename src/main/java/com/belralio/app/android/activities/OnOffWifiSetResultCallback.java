/*
 * Reports a settings save on OnOffWifiActivity with a success or failure toast; only error 10010
 * also flips timeSwitch back, after showing the time_is_over message.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class OnOffWifiSetResultCallback implements ResultCallback {

    final OnOffWifiActivity activity;

    OnOffWifiSetResultCallback(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object response) {
        AppUtils.hideLoading();
        // A nonzero status skips parsing and reports failure.
        if (status == 0) {
            DataEntitiy dataEntitiy = JSON.parseObject((String) response, DataEntitiy.class);
            if (dataEntitiy != null && dataEntitiy.getError() == 0) {
                AppUtils.showToast(activity, false, "设置成功");
            } else if (dataEntitiy != null && dataEntitiy.getError() == 10010) {
                AppUtils.showToast(activity, false, activity.getString(R.string.time_is_over));
                // Other failures leave timeSwitch as the user set it, unlike
                // OnOffWifiRevertCallback, which flips it on every failure.
                activity.timeSwitch.toggle();
            } else {
                AppUtils.showToast(activity, false, "设置失败");
            }
        } else {
            AppUtils.showToast(activity, false, "设置失败");
        }
    }
}
