/*
 * Dismisses ConfigWireLessActivity's moreMenu popup whenever the watched view's focus changes,
 * whether focus is gained or lost.
 */
package com.belralio.app.android.activities;

import android.view.View;

class DismissOnFocusListener implements View.OnFocusChangeListener {
	final ConfigWireLessActivity activity;

	DismissOnFocusListener(ConfigWireLessActivity configWireLessActivity) {
		activity = configWireLessActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.moreMenu.dismiss();
	}
}
