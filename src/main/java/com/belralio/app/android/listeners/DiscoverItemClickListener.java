/*
 * Handles clicks on the enabled Discover entries by view id, and only when AppUtils reports a
 * network; without one it shows a failure toast. The love track and love gift entries reuse the
 * firmware version cached in AppConfig only if it was fetched for the current device. Otherwise
 * they request firmware status, and the matching callback continues the flow. The other entries
 * open their screens directly.
 */
package com.belralio.app.android.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.activities.AdjustWifiActivity;
import com.belralio.app.android.activities.MainActivity;
import com.belralio.app.android.activities.NetworkOptActivity;
import com.belralio.app.android.activities.NetworkOptLowActivity;
import com.belralio.app.android.activities.SelfishActivity;
import com.belralio.app.android.activities.TestSpeedActivity;
import com.belralio.app.android.activities.TestSpeedLoWActivity;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class DiscoverItemClickListener implements View.OnClickListener {
    final DiscoverFragment outer;

    DiscoverItemClickListener(DiscoverFragment discoverFragment) {
        outer = discoverFragment;
    }

    public void onClick(View view) {
        if (AppUtils.isNetworkAvailable(outer.activity)) {
            Intent intent;
            switch (view.getId()) {
                case R.id.love_track:
                    // Stored on the fragment so the firmware callback can later read deviceId when
                    // recording which device the fetched version belongs to.
                    outer.cachedTemp = AppConfig.getInstance().getPushToken();
                    outer.deviceId = AppConfig.getInstance().getDeviceId(outer.getActivity());
                    outer.savedDeviceId = AppConfig.getInstance().getCurrentIndex();
                    // Example: if device 7 is selected while the cache holds device 3, the ids
                    // differ and the version is fetched again. A null token also forces a fetch.
                    if (outer.cachedTemp == null || outer.deviceId != outer.savedDeviceId) {
                        MainService service = ((MainActivity) outer.getActivity()).getBoundService();
                        // The firmware callback hides this indicator when the reply arrives.
                        AppUtils.showLoading(outer.activity);
                        RouterApi.getInstance().getFirmwareStatus(outer.deviceId, service, new LoveTrackFirmwareCallback(DiscoverItemClickListener.this));
                        return;
                    }
                    LogUtil.d("temp = " + outer.cachedTemp);
                    outer.checkLoveTrackVersion(outer.cachedTemp);
                    return;
                // Same flow as love track, ending in checkLoveGiftVersion.
                case R.id.love_gift:
                    outer.cachedTemp = AppConfig.getInstance().getPushToken();
                    outer.deviceId = AppConfig.getInstance().getDeviceId(outer.getActivity());
                    outer.savedDeviceId = AppConfig.getInstance().getCurrentIndex();
                    if (outer.cachedTemp == null || outer.deviceId != outer.savedDeviceId) {
                        MainService service = ((MainActivity) outer.getActivity()).getBoundService();
                        AppUtils.showLoading(outer.activity);
                        RouterApi.getInstance().getFirmwareStatus(outer.deviceId, service, new LoveGiftFirmwareCallback(DiscoverItemClickListener.this));
                        return;
                    }
                    LogUtil.d("temp = " + outer.cachedTemp);
                    outer.checkLoveGiftVersion(outer.cachedTemp);
                    return;
                case R.id.network_improved:
                    // API level 11 or higher gets the standard activity; older platforms get the
                    // low variant.
                    if (Build.VERSION.SDK_INT >= 11) {
                        outer.startActivity(new Intent(outer.activity, NetworkOptActivity.class));
                        return;
                    } else {
                        outer.startActivity(new Intent(outer.activity, NetworkOptLowActivity.class));
                        return;
                    }
                case R.id.selfish:
                    outer.startActivity(new Intent(outer.activity, SelfishActivity.class));
                    return;
                case R.id.test_speed:
                    if (Build.VERSION.SDK_INT >= 11) {
                        // Request code 11 lets DiscoverFragment.onActivityResult hide the loading
                        // indicator on return.
                        outer.startActivityForResult(new Intent(outer.activity, TestSpeedActivity.class), 11);
                        return;
                    } else {
                        intent = new Intent(outer.activity, TestSpeedLoWActivity.class);
                        outer.startActivityForResult(intent, 11);
                        return;
                    }
                case R.id.adjust_wifi:
                    outer.startActivity(new Intent(outer.activity, AdjustWifiActivity.class));
                    return;
                case R.id.anly_ll:
                    outer.openAnlyLl();
                    return;
                // Unknown ids do nothing; the return also skips the toast below.
                default:
                    return;
            }
        }
        // Reached only when the network check fails, since every switch branch returns.
        AppUtils.showToast(outer.activity, false, outer.getString(R.string.net_work_failed));
    }
}
