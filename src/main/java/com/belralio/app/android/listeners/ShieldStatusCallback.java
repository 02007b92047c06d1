/*
 * Applies the router's shield status reply to the page. Security 1 shows the protecting state, and
 * any other value shows the off state.
 */
package com.belralio.app.android.listeners;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.GetShieldStatusResponse;

class ShieldStatusCallback implements com.belralio.app.android.services.ResultCallback {
    final ShieldFragment fragment;

    ShieldStatusCallback(ShieldFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(int i, Object object) {
        // A non-zero result code carries no reply, so the page keeps its state.
        if (i != 0) {
            return;
        }
        LogUtil.d("ender", "getShieldStatus succeed");
        GetShieldStatusResponse response = null;
        // Any parse failure, including a result that is not a String, is caught and leaves
        // response null, so the reply is ignored.
        try {
            response = JSON.parseObject((String) object, GetShieldStatusResponse.class);
        } catch (Exception exception) {
        }
        if (response != null) {

            LogUtil.d("ender", "getShieldStatus error = " + response.getError());
            LogUtil.d("ender", "getShieldStatus security = " + response.getSecurity());

            // The error field is only logged. The choice rests on security alone, so a reply with
            // a non-zero error and security 1 still shows the shield as on.
            if (response.getSecurity() == 1) {
                LogUtil.d("ender", "Shiled is on");
                fragment.showProtectingState();
            } else {
                LogUtil.d("ender", "Shiled is off");
                fragment.showShieldOff();
            }
        }
    }
}
