/*
 * Loads the Wi-Fi on/off settings into OnOffWifiActivity: a reply with status 0 and error 0 is
 * bound to the views, and any other reply is dropped without a message.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.WiFiOnOffModel;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class OnOffWifiModelCallback implements ResultCallback {

    final OnOffWifiActivity activity;

    OnOffWifiModelCallback(OnOffWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object response) {
        // The loading indicator is hidden before any check, so it clears on every outcome.
        AppUtils.hideLoading();
        if (status == 0) {
            WiFiOnOffModel onOffModel = JSON.parseObject((String) response, WiFiOnOffModel.class);
            if (onOffModel != null && onOffModel.getError() == 0) {
                activity.bindSettings(onOffModel);
            }
        }
    }
}
