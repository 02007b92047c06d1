/*
 * Reads the router's new_push value and turns the new-device toggle on when it is nonzero; a
 * nonzero status, a missing key or an unparsable body all turn it off.
 */
package com.belralio.app.android.activities;

import org.json.JSONException;
import org.json.JSONObject;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

// 推送开关回调

class PushStatusCallback implements ResultCallback {

    final ConfigNotificationActivity activity;

    PushStatusCallback(ConfigNotificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int status, Object response) {
        AppUtils.hideLoading();
        if (status == 0) {
            try {
                // With org.json, getInt throws JSONException when new_push is absent or cannot be
                // read as an int, which lands in the catch below.
                JSONObject json = new JSONObject((String) response);
                if (json.getInt("new_push") == 0) {
                    activity.updateNewDeviceToggle(false);
                } else {
                    activity.updateNewDeviceToggle(true);
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                activity.updateNewDeviceToggle(false);
            }
        } else {
            activity.updateNewDeviceToggle(false);
        }
    }
}
