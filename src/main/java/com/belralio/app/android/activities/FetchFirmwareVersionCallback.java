/*
 * Handles the firmware-status reply requested by FetchFirmwareVersionClickListener. It parses the
 * JSON into GetFirmwareResponse and caches the local firmware version and the device id in
 * AppConfig. It then passes that version to the activity's checkUpdate.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.GetFirmwareResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class FetchFirmwareVersionCallback implements ResultCallback {
    final FetchFirmwareVersionClickListener parent;
    /**
     * This is the device id the request was made for. It is stored as the current index so that
     * the next click for the same device can reuse the cached version.
     */
    private final int routerId;

    FetchFirmwareVersionCallback(FetchFirmwareVersionClickListener parent, int routerId) {
        this.parent = parent;
        this.routerId = routerId;
    }

    @Override
    public void onResult(int responseCode, Object response) {
        AppUtils.hideLoading();
        if (responseCode == 0) {
            String resp = (String) response;
            GetFirmwareResponse data = JSON.parseObject(resp, GetFirmwareResponse.class);
            // A body that parses to null stops here, with nothing cached and no update check.
            if (data == null) {
                return;
            }
            AppConfig.getInstance().setPushToken(data.getLocalfirm_version());
            final String versionString = data.getLocalfirm_version();
            // Caching the version together with the id is what lets
            // FetchFirmwareVersionClickListener skip the network request next time.
            AppConfig.getInstance().setCurrentIndex(routerId);
            parent.activity.checkUpdate(versionString);
        }
    }
}
