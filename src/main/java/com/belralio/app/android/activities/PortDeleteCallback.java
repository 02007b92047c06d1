/*
 * Handles the reply to deleting one port rule, reaching the screen through the PortRuleListener
 * that sent the request. Error 0 shows a delete toast and reloads the list. Error 10007 starts
 * router authentication, then shows a retry toast. Other values go to the activity's port error
 * display.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * 单个删除回调
 *
 */
class PortDeleteCallback implements ResultCallback {


    PortDeleteCallback(PortRuleListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.hideLoading();
        if (0 == code) {
            DataEntitiy entity = null;
            try {
                // Malformed JSON leaves entity null, so the reply is dropped silently. Any
                // non-zero code is dropped the same way.
                entity = JSON.parseObject((String)data, DataEntitiy.class);
            }catch (Exception e) {
                
            }
            if (null != entity) {
                if (0 == entity.getError()) {
                    AppUtils.showToast(owner.activity, false, PORT_DELETE_SUCCESS);
                    owner.activity.loadPortList();
                } else if(entity.getError() == ERROR_NO_AUTH){
                    RouterApi.authenticate(owner.activity);

                    AppUtils.showToast(owner.activity, false, PORT_AUTH_ERROR);
                } else {
                    owner.activity.showPortError(entity.getError());
                }
            }
        }
    }

    final PortRuleListener owner;

    private static final String PORT_DELETE_SUCCESS = "刪除成功";

    private static final String PORT_AUTH_ERROR = "设置失败请重新设置";

    /**
     * PortAddCallback treats the same value as a request for authentication.
     */
    private static final int ERROR_NO_AUTH = 10007;
}
