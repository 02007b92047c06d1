/*
 * Gets the firmware version for the update check. It reuses the version cached in AppConfig when
 * one exists and was fetched for the same device id; otherwise it asks RouterApi for it.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;

class FetchFirmwareVersionClickListener implements View.OnClickListener {
    final SettingActivity activity;

    FetchFirmwareVersionClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String temp = AppConfig.getInstance().getPushToken();
        int id = AppConfig.getInstance().getDeviceId(activity);
        int index = AppConfig.getInstance().getCurrentIndex();
        // For example, with a cached version, device id 5 and current index 5, the code goes
        // straight to checkUpdate, while device id 6 fetches again.
        if (temp != null && id == index) {
            LogUtil.d("temp = " + temp);
            activity.checkUpdate(temp);
        } else {
            // The loading indicator shown here is hidden in FetchFirmwareVersionCallback.
            AppUtils.showLoading(activity);
            RouterApi.getInstance().getFirmwareStatus(id, activity.service, new FetchFirmwareVersionCallback(this, id));
        }

    }
}
