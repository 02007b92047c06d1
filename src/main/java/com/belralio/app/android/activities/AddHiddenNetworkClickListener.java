/*
 * Dismisses the activity's moreMenu popup, then starts AddHideWireLessActivity for a result under
 * request code 21, so the reply comes back to ConfigWireLessActivity with that code.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class AddHiddenNetworkClickListener implements View.OnClickListener {
	final ConfigWireLessActivity activity;

	AddHiddenNetworkClickListener(ConfigWireLessActivity configWireLessActivity) {
		activity = configWireLessActivity;
	}

	@Override
	public void onClick(View v) {
		activity.moreMenu.dismiss();
		Intent i = new Intent(activity, AddHideWireLessActivity.class);
		activity.startActivityForResult(i, 21);
	}
}
