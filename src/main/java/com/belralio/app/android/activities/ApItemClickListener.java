/*
 * Routes a tap on a row of ConfigWireLessActivity's scan list. A toast refuses the tap for the
 * first row while the adapter state reads as connected, for an SSID that is a single space, or for
 * a security type that isSupportedSecurity rejects. Otherwise the network is joined at once or a
 * password is asked for.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.AdapterView;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.ApItemHigh;
import com.belralio.app.android.utils.AppUtils;

class ApItemClickListener implements AdapterView.OnItemClickListener {
	final ConfigWireLessActivity activity;

	ApItemClickListener(ConfigWireLessActivity configWireLessActivity) {
		activity = configWireLessActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		boolean connected = "已连接".equals(activity.routerAdapter.getState());
		// Row 0 is blocked only while connected; when not connected it is handled like every other
		// row.
		if (connected && position == 0) {
			AppUtils.showToast(activity, false, "中继成功");
			return;
		}

		ApItemHigh item = (ApItemHigh) activity.apItems.get(position);
		if (" ".equals(item.getSsid())) {
			AppUtils.showToast(activity, false,
					"SSID被隐藏,请使用手动添加");
			return;
		} else if (!activity.isSupportedSecurity(item.getSecurity())) {
			AppUtils.showToast(activity, false, "不支持的加密方式");
			return;
		} else {
			int deviceId = AppConfig
					.getInstance().getDeviceId(activity);
			// Open networks skip the password dialog: the WAN check dialog shows and connectToAp
			// gets "NONE" as both password and security.
			if ("NONE".equals(item.getSecurity())) {
				activity.showCheckWanDialog();
				activity.connectToAp(deviceId,
						activity.selectedBssid, item.getSsid(), "NONE",
						"NONE", item.getChannel());
			} else {
				activity.showPasswordDialog(item);
			}
		}
	}
}
