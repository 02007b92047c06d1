/*
 * Mirrors GetApCallback step for step. It parses the access-point reply, copies the SSID into the
 * fragment's header, its updateSsid and the stored config, and sets the Wi-Fi reminder and
 * password bubble by whether a password is present. It then sends refresh_reminder and
 * connection_resumed. A failed request falls back to the current device name for the header and
 * logs the failure.
 */
package com.belralio.app.android.listeners;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.GetApResponse;
import com.belralio.app.android.services.ResultCallback;

class GetApFallbackCallback
        implements ResultCallback {
    final MainFragment owner;

    GetApFallbackCallback(MainFragment fragment) {
        this.owner = fragment;
    }


    @Override
    public void onResult(int resultCode, Object data) {
        if (resultCode == 0) {
            GetApResponse response;

            String passwd;

            // A parse error or a non-String payload is caught and turns into a null response
            // rather than propagating.
            try {
                response = (GetApResponse) JSON.parseObject((String) data, GetApResponse.class);
            } catch (Exception e) {
                response = null;
            }


            // Only an error field of 0 applies the reply; any other value leaves every view and
            // setting untouched.
            if ((response != null ) && response.getError() == 0) {
                String ssid = response.getSsid();
                this.owner.showSsidText.setText(ssid);
                this.owner.updateSsid(ssid);
                AppConfig.getInstance().setSsid(ssid, this.owner.getActivity());
                passwd = response.getPasswd();
                // A null or zero-length password counts as missing, which sets the reminder and
                // shows the bubble; any other password clears both.
                if ((passwd == null) || (passwd.length() == 0)) {
                    if (AppConfig.getInstance() != null)
                        AppConfig.getInstance().setNeedRemindWifi(true, this.owner.getActivity());
                    this.owner.showWifiPasswordBubble();
                } else {
                    AppConfig.getInstance().setNeedRemindWifi(false, this.owner.getActivity());
                    this.owner.hideWifiPasswordBubble();
                }

                // The tab update needs the fragment visible, while the two broadcasts always
                // follow a good reply.
                if (this.owner.isVisible())
                    ((MainActivity) this.owner.getActivity()).updateTabs();
                Intent reminderIntent = new Intent("refresh_reminder");
                this.owner.localBroadcastManager.sendBroadcast(reminderIntent);
                Intent resumedIntent = new Intent("connection_resumed");
                this.owner.localBroadcastManager.sendBroadcast(resumedIntent);

            }
        } else {
            // The device name is used only when non-null and non-empty; otherwise the failure is
            // just logged.
            String deviceName = this.owner.getCurrentDeviceName();
            if ((deviceName != null) && (!deviceName.isEmpty())) {
                this.owner.showSsidText.setText(deviceName);
                this.owner.updateSsid(deviceName);
                AppConfig.getInstance().setSsid(deviceName, this.owner.getActivity());
            }
            LogUtil.d("rowan", "getAP failed");
        }
    }
}
