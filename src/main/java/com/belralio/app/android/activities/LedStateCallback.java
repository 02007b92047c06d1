/*
 * Applies the router's reported LED state to LedActivity's switch. After loading is hidden, a
 * parsed reply with error 0 turns the switch on when led is 1 and off for any other value.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.entities.LedState;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class LedStateCallback implements ResultCallback {
    final LedActivity activity;

    LedStateCallback(LedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        AppUtils.hideLoading();
        // Failed calls and error replies leave the switch as it was.
        if (resultCode == 0) {
            LedState state = JSON.parseObject((String) response, LedState.class);
            if (state != null && state.getError() == 0) {
                boolean ledOn = state.getLed() == 1;
                if (ledOn) {
                    activity.setupSwitch(true);
                } else {
                    activity.setupSwitch(false);
                }
            }
        }
    }
}
