/*
 * Handles the reply to the app update query keyed by activity.apkUrl. A reply with a download URL
 * makes the app row selectable, binds its details through DownloadClickListener, stores the URL in
 * downloadTag and shows the upgrade button wired to ApkDownloadClickListener. Without a URL the
 * row is reset to a plain white state with no click listener, the version status is shown, and a
 * description file is requested through UpgradeEntityCallback.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.UpgradeEntity;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HttpCallback;
import com.belralio.app.android.utils.HttpUtils;
import com.belralio.app.android.utils.StatusCodes;
import com.belralio.app.company.android.R;

/**
 * 软件更新信息回调
 */
class UpgradeInfoCallback implements HttpCallback {

    final UpdateActivity activity;
    private final String deviceId;

    UpgradeInfoCallback(UpdateActivity activity, String deviceId) {
        this.activity = activity;
        this.deviceId = deviceId;
    }

    @Override
    public void onSuccess(String result) {
        activity.checkedIds.remove(activity.apkUrl);
        if (activity.checkedIds.size() <= 0) {
            AppUtils.hideLoading();
        }
        // The version status is hidden first and shown again only on the no-URL path.
        activity.appVersionStatus.setVisibility(View.GONE);
        UpgradeEntity upgradeEntity = null;
        try {
            upgradeEntity = JSON.parseObject(result, UpgradeEntity.class);
        } catch (JSONException e) {

        }
        // Unparsable JSON and a parsed reply without a url both take this fallback path.
        if (upgradeEntity == null || upgradeEntity.getUrl() == null) {
            activity.appContainer.setBackgroundColor(activity.getResources()
                    .getColor(R.color.white));
            activity.appContainer.setOnClickListener(null);
            activity.appVersionStatus.setVisibility(View.VISIBLE);

            // In test mode the file name is the device id alone; otherwise StatusCodes.getState()
            // and a hyphen come first, so state S and id 12 give the base followed by "S-12.json".
            if (AppConfig.getInstance().isTestMode()) {
                activity.checkUrl = AppConfig.getInstance().getAppDescUrl(
                        activity)
                        + deviceId + ".json";
            } else {
                activity.checkUrl = AppConfig.getInstance().getAppDescUrl(
                        activity)
                        + StatusCodes.getState()
                        + "-"
                        + deviceId
                        + ".json";
            }

            // UpgradeEntityCallback removes this same string on success or failure, which balances
            // this addition.
            activity.checkedIds.add(activity.checkUrl);

            HttpUtils.getAsync(activity.checkUrl, new UpgradeEntityCallback(this));
            return;
        }
        activity.appContainer
                .setBackgroundResource(R.drawable.list_item_bg_selector);
        String ver = upgradeEntity.getVer();
        String name = upgradeEntity.getName();
        String time = upgradeEntity.getTime();
        String desc = upgradeEntity.getDesc();
        activity.appContainer.setOnClickListener(new DownloadClickListener(this, name, ver, time, desc));
        activity.downloadTag = upgradeEntity.getUrl();
        LogUtil.d("ender", "download apk url = " + activity.downloadTag);
        activity.upgradeButton.setVisibility(View.VISIBLE);
        activity.upgradeButton
                .setOnClickListener(new ApkDownloadClickListener(this));
    }

    @Override
    public void onFailure() {
        activity.checkedIds.remove(activity.apkUrl);
        AppUtils.showToast(activity, false,
                activity.getString(R.string.net_work_failed));
        if (activity.checkedIds.size() <= 0) {
            AppUtils.hideLoading();
        }
    }

}
