/*
 * On a successful reply to turning acceleration off, grays the title, sets displayMode to 0,
 * refreshes the data and shows the acceleration tip as status text.
 */
package com.belralio.app.android.activities;

import com.belralio.app.company.android.R;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * 关闭加速模式回调
 *
 */
class QosDisableCallback implements ResultCallback {

    QosDisableCallback(QosToggleListener owner) {
        this.owner = owner;
    }
    @Override
    public void onResult(int code, Object data) {
        AppUtils.hideLoading();
        // A failed reply changes nothing here, so the switch keeps the state the click gave it.
        if (0 == code) {
            owner.activity.qosTitle.setTextColor(owner.activity.getResources().getColor(R.color.font_gray));
            owner.activity.displayMode = 0;
            owner.activity.refreshData();
            owner.activity.statusText.setText(owner.activity.getString(R.string.qos_tips));
        }
        
    }

    final QosToggleListener owner;
}
