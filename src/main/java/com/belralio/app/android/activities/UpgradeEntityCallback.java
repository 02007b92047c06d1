/*
 * Handles the fallback app description fetched from activity.checkUrl after UpgradeInfoCallback
 * finds no download URL. Success and failure both remove checkUrl from checkedIds and hide the
 * loading indicator when none remain. On success the parsed name, version, time and description
 * are bound to the app row, which gets the selectable background.
 */
package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.entities.UpgradeEntity;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HttpCallback;
import com.belralio.app.company.android.R;

/**
 * 软件更新信息回调
 */
class UpgradeEntityCallback implements HttpCallback {

    final UpgradeInfoCallback parent;

    UpgradeEntityCallback(UpgradeInfoCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String result) {
        // checkUrl is read from the activity when the reply arrives, so the removal matches only
        // while it still holds the value UpgradeInfoCallback added.
        parent.activity.checkedIds.remove(parent.activity.checkUrl);
        if (parent.activity.checkedIds.size() <= 0) {
            AppUtils.hideLoading();
        }

        UpgradeEntity upgradeEntity = null;
        try {
            upgradeEntity = JSON.parseObject(result, UpgradeEntity.class);
        } catch (JSONException e) {

        }

        // Bad JSON is swallowed, so it returns here like a null result and leaves the row as
        // UpgradeInfoCallback reset it.
        if (upgradeEntity == null) {
            return;
        }

        parent.activity.appContainer
                .setBackgroundResource(R.drawable.list_item_bg_selector);
        String ver = upgradeEntity.getVer();
        String name = upgradeEntity.getName();
        String time = upgradeEntity.getTime();
        String desc = upgradeEntity.getDesc();
        parent.activity.bindItemClick(parent.activity.appContainer, name, ver, time, desc);
    }

    @Override
    public void onFailure() {
        parent.activity.checkedIds.remove(parent.activity.checkUrl);
        if (parent.activity.checkedIds.size() <= 0) {
            AppUtils.hideLoading();
        }
    }

}
