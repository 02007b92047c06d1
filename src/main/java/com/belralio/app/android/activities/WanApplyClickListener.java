/*
 * Click handler that forwards every click to ConfigWanActivity.showCloneMacDialog and does no
 * checks of its own.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WanApplyClickListener implements View.OnClickListener {

	final ConfigWanActivity activity;

	WanApplyClickListener(ConfigWanActivity configWanActivity) {
		activity = configWanActivity;
	}

	@Override
	public void onClick(View view) {
		activity.showCloneMacDialog();
	}
}
