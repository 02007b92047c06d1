package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.services.ResultCallback;

/**
 * Main page reply for MainActivity.requestRouterData. A reply that parses with error 0 is stored
 * on the application and goes on with code 0 and the parsed MainResponse. Anything else goes on
 * with the router's error, or -1 when nothing could be read, and the stored data stays as it was.
 */
class RouterDataCallback implements ResultCallback {
    final MainActivity activity;
    private final ResultCallback callback;

    RouterDataCallback(MainActivity activity, ResultCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResult(int code, Object data) {
        MainResponse response = null;
        if (code == 0) {
            try {
                response = JSON.parseObject((String) data, MainResponse.class);
            } catch (JSONException e) {
                LogUtil.d("ender", "main page reply not readable");
            }
        }
        if (response != null && response.getError() == 0) {
            activity.application.setMainResponse(response);
            callback.onResult(0, response);
        } else {
            callback.onResult(response != null ? response.getError() : -1, null);
        }
    }
}
