/*
 * Parses an HTTP response into an AppInfo with fastjson; when that yields an object it is appended
 * to the application's AppInfo list and the raw response text is saved through AppConfig together
 * with the request time and context.
 */
package com.belralio.app.android.device;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.AppInfo;
import com.belralio.app.android.utils.HttpCallback;

    class AppInfoCallback implements HttpCallback
    {
        private final BelraLioApplication app;
        private final long requestTime;
        private final Context context;

        AppInfoCallback(BelraLioApplication application, long requestTime, Context context) {
            this.app = application;
            this.requestTime = requestTime;
            this.context = context;
        }

        @Override
        public void onSuccess(String response) {
            LogUtil.d("ender", "getAppInf  App ------------- response = " + response);
            AppInfo appInfo = null;
            // A JSONException leaves appInfo null, so malformed text is neither added to the list
            // nor saved, and no error reaches any caller.
            try {
                appInfo = JSON.parseObject(response, AppInfo.class);
            } catch (JSONException ignored) {}
            if(appInfo != null) {
                app.getAppInfos().add(appInfo);
                AppConfig.getInstance().saveAppInfo(requestTime, context, response);
            }
        }

        /**
         * A network failure does nothing here: no log, no change to the list and nothing saved.
         */
        @Override
        public void onFailure() {

        }
    }
