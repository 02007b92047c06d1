/*
 * Completes the firmware request made by RemoteFirmwareClickListener. It hides the loading
 * indicator. On status 0 it parses the JSON reply, caches the local firmware version with the
 * device id it was fetched for, and passes the version to AccountFragment.checkShareFirmware.
 */
package com.belralio.app.android.listeners;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.GetFirmwareResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class RemoteFirmwareCallback implements ResultCallback {
    private final int deviceId;
    final RemoteFirmwareClickListener parent;

    RemoteFirmwareCallback(RemoteFirmwareClickListener onClickListener, int id) {
        parent = onClickListener;
        deviceId = id;
    }

    public void onResult(int status, Object o) {
        AppUtils.hideLoading();
        // Any other status leaves the cache unchanged, so the next click fetches again.
        if (status == 0) {
            GetFirmwareResponse firmwareResponse = JSON.parseObject((String) o, GetFirmwareResponse.class);
            AppConfig.getInstance().setPushToken(firmwareResponse.getLocalfirm_version());
            String version = firmwareResponse.getLocalfirm_version();
            // Uses the id captured when the click was handled, not a value read now.
            AppConfig.getInstance().setCurrentIndex(deviceId);
            parent.outer.checkShareFirmware(version);
        }
    }
}
