/*
 * Rebuilds the port rule list from the router's reply. On code 0 it parses the JSON into a port
 * entry. It then replaces the activity's adapter with a new one built over the entry's NAT rules,
 * the activity's rule callback, MAC and service.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.adapter.PortAdapter;
import com.belralio.app.android.entities.PortEntry;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

/**
 * 端口列表回调
 *
 */
class PortListCallback implements ResultCallback {
    

    PortListCallback(SetPortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int code, Object data) {
        AppUtils.hideLoading();
        if (0 == code) {
            PortEntry entry = null;
            try {
                entry = JSON.parseObject((String)data, PortEntry.class);
            }catch (Exception e) {
                
            }
            // A parse failure or non-zero code leaves the current list untouched.
            if (null != entry) {
                activity.portAdapter = null;
                // A fresh adapter is built on each reply, so portCallback, mac and service must
                // already be set on the activity when the list loads.
                activity.portAdapter = new PortAdapter(activity, entry.getNat(), activity.portCallback, activity.mac, activity.service);
                activity.portListView.setAdapter(activity.portAdapter);
                activity.portAdapter.notifyDataSetChanged();
            }
        }
    }

    final SetPortActivity activity;
    
}
