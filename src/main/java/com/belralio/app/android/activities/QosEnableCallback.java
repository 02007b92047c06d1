/*
 * On a successful reply to turning acceleration on, colors the title blue, sets displayMode to 1,
 * logs the raw reply and refreshes the data.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

/**
 * 开启加速模式回调
 *
 */
 class QosEnableCallback implements ResultCallback {
    

    QosEnableCallback(QosToggleListener owner) {
        this.owner = owner;
    }
    @Override
    public void onResult(int code, Object data) {
        AppUtils.hideLoading();
        // Unlike the disable path, the status text is not changed. On failure nothing changes, and
        // the switch keeps its clicked state.
        if (0 == code) {
            owner.activity.qosTitle.setTextColor(owner.activity.getResources().getColor(R.color.btn_blue));
            owner.activity.displayMode = 1;
            LogUtil.d((String)data);
            owner.activity.refreshData();
        }
    }
    
    final QosToggleListener owner;
}
