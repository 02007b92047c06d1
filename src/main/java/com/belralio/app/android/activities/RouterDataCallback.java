package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.callbacks.ServiceListener;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.services.ResultCallback;

/**
 * Main page reply for MainActivity.requestRouterData. A reply that parses with error 0 is stored
 * on the application and handed to onSucceed. Anything else goes to onFailure with the router's
 * error, or the result code when nothing could be read, and the stored data stays as it was.
 */
class RouterDataCallback implements ResultCallback {
    final MainActivity activity;
    private final ServiceListener listener;

    RouterDataCallback(MainActivity activity, ServiceListener listener) {
        this.activity = activity;
        this.listener = listener;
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
            listener.onSucceed(response);
        } else {
            listener.onFailure(response != null ? response.getError() : code);
        }
    }
}
