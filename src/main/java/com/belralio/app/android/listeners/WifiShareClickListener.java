/*
 * Starts Wi-Fi sharing from the account page. It stores the title for the current build in
 * AccountFragment.cachedName. Then, when a network is available, it asks RouterApi for the current
 * device's access point, and WifiApCallback handles the reply.
 */
package com.belralio.app.android.listeners;

import android.view.View;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class WifiShareClickListener implements View.OnClickListener {
    final AccountFragment outer;

    WifiShareClickListener(AccountFragment fragment) {
        outer = fragment;
    }

    public void onClick(View view) {
        if (AppConfig.getInstance().isCompanyVersion()) {
            // The title is stored before the request so WifiApCallback can read it when the reply
            // arrives.
            outer.cachedName = outer.getString(R.string.wifi_share_title);
        } else {
            outer.cachedName = outer.getString(R.string.nochuyun_wifi_share_title);
        }
        if (AppUtils.isNetworkAvailable(outer.mainActivity)) {
            RouterApi.getInstance().getWifiAp(AppConfig.getInstance().getDeviceId(outer.getActivity()), outer.mainActivity.getBoundService(), new WifiApCallback(this));
        } else {
            AppUtils.showToast(outer.mainActivity, false, outer.getString(R.string.net_work_failed));
        }
    }
}
