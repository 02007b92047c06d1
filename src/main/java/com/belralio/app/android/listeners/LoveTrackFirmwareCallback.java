/*
 * Completes the love track firmware request made by DiscoverItemClickListener. It hides the
 * loading indicator. On status 0 it parses the reply, caches the local firmware version under the
 * fragment's deviceId, and runs checkLoveTrackVersion.
 */
package com.belralio.app.android.listeners;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.GetFirmwareResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class LoveTrackFirmwareCallback implements ResultCallback {
    final DiscoverItemClickListener parent;

    LoveTrackFirmwareCallback(DiscoverItemClickListener onClickListener) {
        parent = onClickListener;
    }

    public void onResult(int status, Object result) {
        AppUtils.hideLoading();
        // On a non-zero status nothing is cached and no check runs; only the loading indicator
        // goes away.
        if (status == 0) {
            GetFirmwareResponse firmwareResponse = JSON.parseObject((String) result, GetFirmwareResponse.class);
            AppConfig.getInstance().setPushToken(firmwareResponse.getLocalfirm_version());
            String version = firmwareResponse.getLocalfirm_version();
            AppConfig.getInstance().setCurrentIndex(parent.outer.deviceId);
            parent.outer.checkLoveTrackVersion(version);
        }
    }
}
