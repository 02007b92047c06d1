/*
 * Handles the reply to adding a port rule. On code 0 the JSON body is parsed into an error value.
 * A value of 0 shows a success toast and reloads the list. A value of 10007 starts router
 * authentication and shows a retry toast. Any other value goes to the activity's port error
 * display.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * 添加端口规则回调
 *
 */
class PortAddCallback implements ResultCallback {
    

    PortAddCallback(SetPortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.hideLoading();
        if (0 == code) {
            DataEntitiy entitiy = null;
            // A parse failure is swallowed and leaves entitiy null, so only the loading indicator
            // is hidden. A non-zero code behaves the same way.
            try {
                entitiy = JSON.parseObject((String)data, DataEntitiy.class);
            }catch (Exception e) {
                
            }
            if (null != entitiy) {
                if (0 == entitiy.getError()) {
                    AppUtils.showToast(activity, false, PORT_ADD_SUCCESS);
                    activity.loadPortList();
                } else if (entitiy.getError() == ERROR_NO_AUTH) {
                    // Authentication is started before the toast is shown.
                    RouterApi.authenticate(activity);

                    AppUtils.showToast(activity, false, PORT_AUTH_ERROR);
                } else {
                    activity.showPortError(entitiy.getError());
                }
            }
        }
    }

    final SetPortActivity activity;
    
    private static final String PORT_ADD_SUCCESS = "添加成功";

    private static final String PORT_AUTH_ERROR = "设置失败请重新设置";

    private static final int ERROR_NO_AUTH = 10007;


}
