/*
 * Merges one app's details from an HTTP response into the limit-mode screen. The parsed AppInfo is
 * appended to the app's info list, and the matching entry in allApps gets its icon URL and name.
 * The whitelist and blocked lists are then rebuilt and pushed into whichever adapters exist.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.AppInfo;
import com.belralio.app.android.utils.HttpCallback;

class AppInfoCallback implements HttpCallback {

    final ConfigLimitModeActivity activity;

    AppInfoCallback(ConfigLimitModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        LogUtil.d("appdev", "getAppInf ------------- response = " + response);
        AppInfo info = null;
        // A JSONException is swallowed, so a malformed body leaves info null and the method ends
        // at the check below.
        try {
            info = JSON.parseObject(response, AppInfo.class);
        } catch (JSONException e) {
        }
        if (info == null) {
            return;
        }
        activity.app.getAppInfos().add(info);
        // If allApps is still null, the info is stored but the lists keep their contents and the
        // adapters are re-bound to them unchanged.
        if (activity.allApps != null) {
            String imgRoot = AppConfig.getInstance().getAppImgUrl(activity);
            activity.whitelistApps.clear();
            activity.blockedApps.clear();
            for (App app : activity.allApps) {
                if (app.getId() == info.getId()) {
                    // The icon is the image root with info.getImg() appended directly, so any
                    // separator must already be part of one of the two strings.
                    app.setIcon(imgRoot + info.getImg());
                    app.setName(info.getName());
                }
                if (app.isInWhitelist()) {
                    activity.whitelistApps.add(app);
                } else {
                    activity.blockedApps.add(app);
                }
            }
        }
        if (activity.blockedAdapter != null) {
            activity.blockedAdapter.setApps(activity.blockedApps);
            activity.blockedAdapter.notifyDataSetChanged();
        }
        if (activity.whitelistAdapter != null) {
            activity.whitelistAdapter.setApps(activity.whitelistApps);
            activity.whitelistAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure() {
    }
}
