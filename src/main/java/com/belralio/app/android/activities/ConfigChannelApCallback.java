/*
 * Loads the current wireless AP settings for ConfigChannelActivity. It parses the JSON reply into
 * apResponse. When both the reply and the list adapter exist, it preselects the router's current
 * channel in the list and in selectedIndex.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.GetApResponseHigh;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ConfigChannelApCallback implements ResultCallback {
    final ConfigChannelActivity activity;

    ConfigChannelApCallback(ConfigChannelActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onResult(int code, Object result) {
        AppUtils.hideLoading();
        if (code == 0) {
            // A parse failure leaves apResponse null. The preselection below is then skipped, and
            // ConfigChannelSaveClickListener will not submit.
            try {
                this.activity.apResponse = JSON.parseObject((String) result, GetApResponseHigh.class);
            } catch (Exception e) {
                this.activity.apResponse = null;
            }
            if (this.activity.apResponse != null && this.activity.adapter != null) {
                this.activity.adapter.setSelected(this.activity.apResponse.getChannel());
                // The channel value is used directly as a list index, which is the same form in
                // which ChannelListItemClickListener stores positions.
                this.activity.selectedIndex = this.activity.apResponse.getChannel();
                this.activity.adapter.notifyDataSetChanged();
            }
        }
    }
}
