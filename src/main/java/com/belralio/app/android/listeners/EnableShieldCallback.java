/*
 * Handles the router's reply to an enable request sent by toggleShield. On result code 0 with a
 * parsed reply of error 0 it shows the protecting state. Every other outcome enables the switch
 * again, the one toggleShield disabled.
 */
package com.belralio.app.android.listeners;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.GetShieldStatusResponse;
import com.belralio.app.android.utils.AppUtils;

class EnableShieldCallback implements com.belralio.app.android.services.ResultCallback {
    final ShieldFragment fragment;

    EnableShieldCallback(ShieldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int i, Object object) {
        AppUtils.hideLoading();
        if (i == 0) {

            LogUtil.d("ender", "enableShield succeed");

            // Malformed JSON leaves response null, and the switch is enabled again.
            GetShieldStatusResponse response = null;
            try {
                response = JSON.parseObject((String) object, GetShieldStatusResponse.class);
            } catch (JSONException exception) {
                Log.e("ender", "enable shield reply malformed", exception);
            }
            // Error 0 means the shield is on. Other codes log and enable the switch again.
            if (response != null && response.getError() == 0) {
                fragment.showProtectingState();
            } else {
                if (response != null) {
                    Log.e("ender", "enable shield failed, error=" + response.getError());
                }
                fragment.switchButton.setEnabled(true);
            }
        } else {
            // A non-zero result code means the request itself failed, so only the switch is
            // restored.
            fragment.switchButton.setEnabled(true);
        }

    }
}
