/*
 * Turns the terminal-list reply into a new TerminalListAdapter for the port screen's device list.
 * The terminals are first sorted by their natural order, and each successful parse replaces the
 * adapter.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.adapter.TerminalListAdapter;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// 终端列表回调

class PortTerminalListCallback implements ResultCallback {

    final ConfigPortActivity activity;

    PortTerminalListCallback(ConfigPortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object response) {
        AppUtils.hideLoading();
        MainResponse mainResponse = null;
        try {
            // The reply is parsed whatever the status; a JSONException leaves mainResponse null,
            // so the list is left untouched.
            mainResponse = JSON.parseObject((String) response, MainResponse.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (mainResponse != null) {
            List terminals = mainResponse.getTerminals();
            new ArrayList<>();
            if (terminals != null) {
                Collections.sort(terminals);
            }
            // A null terminal list skips the sort and is passed to the adapter as is.
            activity.deviceAdapter = new TerminalListAdapter(activity, terminals);
            activity.deviceList.setAdapter(activity.deviceAdapter);
            activity.deviceAdapter.notifyDataSetChanged();
        }
    }
}
