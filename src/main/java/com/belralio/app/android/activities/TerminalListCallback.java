/*
 * Builds the notification screen's device list from a terminal-list reply. The parsed MainResponse
 * is stored on the activity and its terminals are sorted. A TerminalAdapter2 is then created,
 * enabled according to messageToggle and attached to deviceList.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSONObject;
import com.belralio.app.android.adapter.TerminalAdapter2;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.services.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;

// 终端列表回调
class TerminalListCallback implements ResultCallback {

    final ConfigNotificationActivity activity;

    TerminalListCallback(ConfigNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object response) {
        // The reply is parsed whatever the status; a body that parses to null gives an adapter
        // over an empty list rather than leaving the list unset.
        activity.mainResponse = JSONObject.parseObject((String) response, MainResponse.class);
        if (activity.mainResponse != null && activity.mainResponse.getTerminals() != null) {
            Collections.sort(activity.mainResponse.getTerminals());
        }
        if (activity.mainResponse != null) {
            activity.deviceAdapter = new TerminalAdapter2(activity, activity.mainResponse.getTerminals(), activity.service);
        } else {
            activity.deviceAdapter = new TerminalAdapter2(activity, new ArrayList<>(), activity.service);
        }
        activity.deviceAdapter.setEnabled(activity.messageToggle.isChecked());
        activity.deviceList.setAdapter(activity.deviceAdapter);
    }
}
