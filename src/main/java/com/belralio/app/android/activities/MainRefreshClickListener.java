/*
 * Click handler on the main screen whose only effect is hiding the Wi-Fi tips.
 */
package com.belralio.app.android.activities;

import android.view.View;

class MainRefreshClickListener implements View.OnClickListener {
	final MainActivity activity;
	MainRefreshClickListener(MainActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.hideWifiTips();
	}

}
