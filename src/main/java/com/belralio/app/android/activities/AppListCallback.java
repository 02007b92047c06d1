/*
 * Parses the app-list reply and hands it to the activity's applyAppList when status is 0; any
 * other status only clears the loading indicator.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.AppResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

// 应用列表回调

class AppListCallback implements ResultCallback {

    final ConfigLimitModeActivity activity;

    AppListCallback(ConfigLimitModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object response) {
        AppUtils.hideLoading();
        LogUtil.d("appdev", "getApp data = " + response);
        if (status == 0) {
            // The response is cast to String, so on success the service must deliver the body as
            // text.
            AppResponse appResponse = JSON.parseObject((String) response, AppResponse.class);
            activity.applyAppList(appResponse);
        }
    }
}
