/*
 * Turns acceleration on or off for one terminal, identified by its MAC, through the router API.
 * The loading indicator shown here is hidden by whichever result callback is chosen. That callback
 * also updates the icon and status text on success.
 */
package com.belralio.app.android.activities;

import android.graphics.drawable.Drawable;

import com.belralio.app.android.adapter.TerminalAdapter;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;

/**
 * 开启或关闭终端加速，成功后更新图标和状态文字
 *
 */
class AvatarLoadCallback implements TerminalAdapter.ImageDownloadCallback {


    AvatarLoadCallback(SelfishActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onHostKingChanged(Drawable drawable, String text, String mac, boolean download) {
        AppUtils.showLoading(activity);
        // When download is true, the enable request carries the given drawable. When false, the
        // disable request is sent and the icon falls back to a fixed drawable.
        if (download) {
            RouterApi.getInstance().enableHostKing(AppConfig.getInstance().getDeviceId(activity),
                    activity.service, mac, new ImageTextCallback(this,drawable, text));
        } else {
            RouterApi.getInstance().disableHostKing(AppConfig.getInstance().getDeviceId(activity),
                    activity.service, mac, new DefaultImageCallback(this, text));
        }

    }

    final SelfishActivity activity;
}
