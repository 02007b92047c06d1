/*
 * Handles the router's reply to a disable request sent by toggleShield. For result code 0 with a
 * parsed reply of error 0, it switches the page to its off state; other replies only log or
 * return.
 */
package com.belralio.app.android.listeners;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.GetShieldStatusResponse;
import com.belralio.app.android.utils.AppUtils;

class DisableShieldCallback implements com.belralio.app.android.services.ResultCallback {
    final ShieldFragment fragment;

    DisableShieldCallback(ShieldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int i, Object object) {
        AppUtils.hideLoading();
        // toggleShield disabled the switch to block repeat taps while the request ran, so every
        // reply enables it again before the code is checked.
        fragment.switchButton.setEnabled(true);
        // A non-zero result code returns here with the shield state unchanged.
        if (i != 0) {
            return;
        }
        LogUtil.d("ender", "disableShield succeed");

        GetShieldStatusResponse response = JSON.parseObject((String) object, GetShieldStatusResponse.class);
        if (response.getError() == 0) {
            fragment.showShieldOff();
        } else {
            Log.e("ender", "disable shield failed, error=" + response.getError());
        }
    }
}
