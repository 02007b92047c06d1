/*
 * Reports the result of a time setting request on OnOffWifiActivity and flips timeSwitch back on
 * every failure: error 10010 shows the time_is_over message, and any other error or a nonzero
 * status shows a toast saying the setting failed.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class OnOffWifiRevertCallback implements ResultCallback {

    final OnOffWifiActivity activity;

    OnOffWifiRevertCallback(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object response) {
        AppUtils.hideLoading();
        if (status == 0) {
            DataEntitiy dataEntitiy = JSON.parseObject((String) response, DataEntitiy.class);
            if (dataEntitiy != null && dataEntitiy.getError() == 0) {
                AppUtils.showToast(activity, false, "设置成功");
            } else if (dataEntitiy != null && dataEntitiy.getError() == 10010) {
                AppUtils.showToast(activity, false, activity.getString(R.string.time_is_over));
                // toggle goes through setChecked, so a checked-change listener on timeSwitch, if
                // one is set, runs again.
                activity.timeSwitch.toggle();
            } else {
                AppUtils.showToast(activity, false, "设置失败");
                activity.timeSwitch.toggle();
            }
        } else {
            AppUtils.showToast(activity, false, "设置失败");
            activity.timeSwitch.toggle();
        }
    }
}
