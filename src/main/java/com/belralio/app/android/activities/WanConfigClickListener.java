/*
 * Opens WAN configuration without binding a device. The temporary bind id is set to -1, and the
 * extras request saving, no binding and wan_mode 2; already_login is added only for a logged-in
 * user.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

import com.belralio.app.android.application.AppConfig;

class WanConfigClickListener implements View.OnClickListener {
	final SearchActivity activity;
	WanConfigClickListener(SearchActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, ConfigWanActivity.class);
		AppConfig.getInstance().setTempBindId(-1, activity);
		intent.putExtra("save", true);
		intent.putExtra("need_to_bind_device", 0);
		intent.putExtra("wan_mode", 2);
		if(activity.alreadyLogin){
			intent.putExtra("already_login", true);
		}
		activity.startActivity(intent);
	}
}
