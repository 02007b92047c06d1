/*
 * Reports a settings save on OnOffWifiActivity with toasts only, showing success, the time_is_over
 * message for error 10010, or a failure message; no switch changes on any outcome.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class OnOffWifiSetResultNoRevertCallback implements ResultCallback {

    final OnOffWifiActivity activity;

    OnOffWifiSetResultNoRevertCallback(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object response) {
        // The indicator is hidden first, so it clears whatever the outcome.
        AppUtils.hideLoading();
        // A nonzero status reports failure without parsing the response.
        if (status == 0) {
            DataEntitiy dataEntitiy = JSON.parseObject((String) response, DataEntitiy.class);
            if (dataEntitiy != null && dataEntitiy.getError() == 0) {
                AppUtils.showToast(activity, false, "设置成功");
            } else if (dataEntitiy != null && dataEntitiy.getError() == 10010) {
                AppUtils.showToast(activity, false, activity.getString(R.string.time_is_over));
            } else {
                AppUtils.showToast(activity, false, "设置失败");
            }
        } else {
            AppUtils.showToast(activity, false, "设置失败");
        }
    }
}
