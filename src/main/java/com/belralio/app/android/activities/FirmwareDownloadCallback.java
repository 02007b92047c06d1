/*
 * Receives the description file fetched for a device's local firmware version after a status-0
 * reply in FirmwareCallback. Both outcomes remove the same URL from checkedIds and hide the
 * loading indicator once it is empty. On success the parsed name, version, time and description
 * are bound to the device row.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.activities.UpdateActivity.FirmwareItemHolder;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.GetFirmwareResponse;
import com.belralio.app.android.entities.UpgradeEntity;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HttpCallback;
import com.belralio.app.company.android.R;

class FirmwareDownloadCallback implements HttpCallback {

    final FirmwareCallback parent;
    private final GetFirmwareResponse response;
    private final FirmwareItemHolder holder;

    FirmwareDownloadCallback(FirmwareCallback parent, GetFirmwareResponse response, FirmwareItemHolder holder) {
        this.parent = parent;
        this.response = response;
        this.holder = holder;
    }

    @Override
    public void onSuccess(String result) {
        // The key is rebuilt from the same base URL and local version used when it was added; the
        // two strings must stay identical for the removal to match.
        parent.activity.checkedIds.remove(AppConfig
                .getInstance().getRouterDescUrl(parent.activity)
                + response.getLocalfirm_version() + ".json");
        if (parent.activity.checkedIds.size() <= 0) {
            AppUtils.hideLoading();
        }
        UpgradeEntity upgradeEntity = null;
        try {
            upgradeEntity = JSON.parseObject(result, UpgradeEntity.class);
        } catch (JSONException e) {

        }
        // Unparsable JSON is ignored, and like a null result it returns before any view is
        // changed.
        if (upgradeEntity == null) {
            return;
        }
        // The selector background is applied to the app container, while the click binding below
        // goes on the device row.
        parent.activity.appContainer
                .setBackgroundResource(R.drawable.list_item_bg_selector);
        String ver = upgradeEntity.getVer();
        String name = upgradeEntity.getName();
        String time = upgradeEntity.getTime();
        String desc = upgradeEntity.getDesc();
        parent.activity.bindItemClick(holder.itemLayout, name, ver, time, desc);
    }

    @Override
    public void onFailure() {
        parent.activity.checkedIds.remove(AppConfig
                .getInstance().getRouterDescUrl(parent.activity)
                + response.getLocalfirm_version() + ".json");
        if (parent.activity.checkedIds.size() <= 0) {
            AppUtils.hideLoading();
        }
    }

}
