/*
 * Handles a kick-offline result from the router. It may show a toast, broadcasts "kick_offline"
 * when the current device id equals ownerId, and always resets AppConfig's retryCount to 0
 * afterwards.
 */
package com.belralio.app.android.services;

import android.content.Intent;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.utils.AppUtils;

class KickOfflineCallback implements ResultCallback {
    final MainService.ServiceHandler parentCallback;
    private final MainService service;

    KickOfflineCallback(MainService.ServiceHandler handler, MainService service) {
        this.parentCallback = handler;
        this.service = service;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        // A toast appears only when the user id differs from retryCount. A nonzero retryCount
        // shows the message that sub-account permission on router deviceName was revoked, and zero
        // shows the factory-reset message.
        if (service.getUserId() != AppConfig.getInstance().retryCount) {
            if (AppConfig.getInstance().retryCount != 0) {
                AppUtils.showToast(service, false, "你在路由器" + MainService.deviceName + "上子账号权限被取消");
            } else {
                AppUtils.showToast(service, false, "路由器" + MainService.deviceName + "恢复出厂");
            }
            // The broadcast depends only on currentDeviceId matching ownerId, not on which toast
            // was shown.
            if (MainService.currentDeviceId == MainService.ownerId) {
                Intent intent = new Intent("kick_offline");
                service.localBroadcast.sendBroadcast(intent);
            }

            AppConfig.getInstance().retryCount = 0;
        } else {
            // When the ids match, no toast is shown, but the owner check and the reset still run.
            if (MainService.currentDeviceId == MainService.ownerId) {
                Intent intent = new Intent("kick_offline");
                service.localBroadcast.sendBroadcast(intent);
            }
            AppConfig.getInstance().retryCount = 0;
        }
    }
}
