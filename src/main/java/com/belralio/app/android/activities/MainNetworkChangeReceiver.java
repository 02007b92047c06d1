/*
 * Forwards connectivity changes as a local net_change broadcast. This happens only when AppConfig
 * has no forced update set and the action is CONNECTIVITY_CHANGE; while forceUpdate is true,
 * nothing is forwarded.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belralio.app.android.application.AppConfig;

class MainNetworkChangeReceiver extends BroadcastReceiver {
	final MainActivity activity;
	MainNetworkChangeReceiver(MainActivity activity){
		this.activity=activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if (!AppConfig.getInstance().forceUpdate
				&& action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
			activity.localBroadcastManager.sendBroadcast(new Intent("net_change"));
		}
	}

}
