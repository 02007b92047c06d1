/*
 * Obtains the Umeng push token off the main thread for LauncherActivity. Once a token is known, it
 * stores the token in the application cache and queues the next launcher step. registerPushToken
 * does the work and returns true on every path, and onRegisterResult ignores the result.
 */
package com.belralio.app.android.activities;

import android.os.AsyncTask;

import com.alibaba.fastjson.util.LogUtil;
import com.umeng.message.UmengRegistrar;
import com.belralio.app.android.utils.AppUtils;

class LauncherPushTokenTask extends AsyncTask<Void, Void, Boolean> {
    final LauncherActivity activity;

    LauncherPushTokenTask(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return registerPushToken(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onRegisterResult(result);
    }

    @SuppressWarnings("SameReturnValue")
    protected Boolean registerPushToken(Void... params) {
        // 首先获取Umeng
        String token = AppUtils.getUmengToken(activity);
        // A missing or empty saved token is fetched from UmengRegistrar and saved as returned,
        // with no check on that value.
        if (token == null || token.length() == 0) {
            token = UmengRegistrar.getRegistrationId(activity);
            AppUtils.saveUmengToken(activity, token);
        }
        LogUtil.d("umeng", "umeng device token = " + token);
        if (token != null) {
            // MSG_LOGIN is dropped and MSG_CHECK re-queued, so only the new MSG_CHECK, due 200 ms
            // later, remains pending.
            activity.handler.removeMessages(LauncherActivity.MSG_LOGIN);
            activity.app.setStringCache(token);
            activity.handler.removeMessages(LauncherActivity.MSG_CHECK);
            activity.handler.sendEmptyMessageDelayed(LauncherActivity.MSG_CHECK, 200);
        }
        return true;
    }

    @SuppressWarnings("EmptyMethod")
    protected void onRegisterResult(Boolean result) {
    }
}
