/*
 * On click, decides whether the cached firmware version can be used for the account page's
 * open-wifi firmware check. A non-null cached version whose stored device id equals the current id
 * goes straight to checkOpenWifiFirmware. Otherwise it shows loading and requests firmware status,
 * handing the id to LocalFirmwareCallback.
 */
package com.belralio.app.android.listeners;

import android.view.View;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;

class LocalFirmwareClickListener implements View.OnClickListener {
    final AccountFragment outer;

    LocalFirmwareClickListener(AccountFragment fragment) {
        outer = fragment;
    }

    public void onClick(View view) {
        String temp = AppConfig.getInstance().getPushToken();
        int id = AppConfig.getInstance().getDeviceId(outer.getActivity());
        int index = AppConfig.getInstance().getCurrentIndex();
        // Example: current id 4, stored index 4 and a cached version reuse the cache. A stored
        // index of 2 triggers a fetch.
        if (temp == null || id != index) {
            MainService service = ((MainActivity) outer.getActivity()).getBoundService();
            AppUtils.showLoading(outer.mainActivity);
            RouterApi.getInstance().getFirmwareStatus(id, service, new LocalFirmwareCallback(this, id));
            return;
        }
        LogUtil.d("temp = " + temp);
        outer.checkOpenWifiFirmware(temp);
    }
}
