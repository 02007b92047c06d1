/*
 * Parses the router's access-point reply and pushes the SSID into the MainFragment's header text,
 * its updateSsid and the stored config. An empty or missing password turns the Wi-Fi reminder on
 * and shows the password bubble; otherwise both are turned off. Then refresh_reminder and
 * connection_resumed broadcasts go out. On a non-zero result, the current device name is shown in
 * place of the SSID when one is known, and the failure is logged.
 */
package com.belralio.app.android.listeners;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.GetApResponse;
import com.belralio.app.android.services.ResultCallback;

class GetApCallback
        implements ResultCallback {
    final MainFragment owner;

    GetApCallback(MainFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        if (resultCode == 0) {
            GetApResponse response;
            String passwd;
            // Any exception while parsing, including a ClassCastException when data is not a
            // String, leaves response null, which the next check handles like an error reply.
            try {
                response = (GetApResponse) JSON.parseObject((String) data, GetApResponse.class);
            } catch (Exception e) {
                response = null;
            }
            // A reply with a non-zero error field is ignored entirely: no text, reminder or
            // broadcast changes.
            if ((response != null) && (response.getError() == 0)) {
                String ssid = response.getSsid();
                this.owner.showSsidText.setText(ssid);
                this.owner.updateSsid(ssid);
                AppConfig.getInstance().setSsid(ssid, this.owner.getActivity());
                passwd = response.getPasswd();

                // For example, a passwd of "" turns the reminder on and shows the bubble, while
                // "abc" turns it off and hides the bubble.
                if ((passwd == null) || (passwd.length() == 0)) {
                    if (AppConfig.getInstance() != null)
                        AppConfig.getInstance().setNeedRemindWifi(true, this.owner.getActivity());
                    this.owner.showWifiPasswordBubble();
                } else {
                    AppConfig.getInstance().setNeedRemindWifi(false, this.owner.getActivity());
                    this.owner.hideWifiPasswordBubble();
                }
                // Tabs refresh only while the fragment is visible, but both broadcasts below are
                // sent regardless.
                if (this.owner.isVisible())
                    ((MainActivity) this.owner.getActivity()).updateTabs();
                Intent reminderIntent = new Intent("refresh_reminder");
                this.owner.localBroadcastManager.sendBroadcast(reminderIntent);
                Intent resumedIntent = new Intent("connection_resumed");
                this.owner.localBroadcastManager.sendBroadcast(resumedIntent);

            }
        } else {
            // On failure nothing is updated unless the current device name is non-empty.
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
