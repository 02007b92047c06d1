/*
 * Reports the result of a Wi-Fi switch change on OnOffWifiActivity with one toast for each case,
 * and calls restoreWifiSwitch on failed requests.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class OnOffWifiSetSwitchCallback implements ResultCallback {

    final OnOffWifiActivity activity;

    OnOffWifiSetSwitchCallback(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object response) {
        AppUtils.hideLoading();
        if (status == 0) {
            DataEntitiy dataEntitiy = null;
            // Any exception during parsing leaves dataEntitiy null instead of escaping the
            // callback.
            try {
                dataEntitiy = JSON.parseObject((String) response, DataEntitiy.class);
            }catch (Exception e){

            }
            // An unreadable reply only gets a toast saying the data was abnormal;
            // restoreWifiSwitch is not called in this case.
            if(dataEntitiy == null){
                AppUtils.showToast(activity, false, "数据异常");
            }else if (dataEntitiy.getError() == 0) {
                AppUtils.showToast(activity, false, "设置成功");
            } else if (dataEntitiy.getError() == 10010) {
                AppUtils.showToast(activity, false, activity.getString(R.string.time_is_over));
                // Every failure except a failed parse reverts via restoreWifiSwitch with the opposite of
                // wifiSwitch's current state.
                activity.restoreWifiSwitch(!activity.wifiSwitch.isChecked());
            } else {
                AppUtils.showToast(activity, false, "设置失败");
                activity.restoreWifiSwitch(!activity.wifiSwitch.isChecked());
            }
        } else {
            // A nonzero status is treated as a failure, and the switch is restored in the same
            // way.
            AppUtils.showToast(activity, false, "设置失败");
            activity.restoreWifiSwitch(!activity.wifiSwitch.isChecked());
        }
    }
}
