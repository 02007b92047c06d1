/*
 * Chooses WPA/WPA2 PSK as the key type on the hidden-network screen: it sets the label, shows the
 * password container and closes the selection dialog.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

class WpaPskClickListener implements View.OnClickListener {

	final AddHideWireLessActivity activity;

	private final Dialog dialog;

	WpaPskClickListener(AddHideWireLessActivity addHideWireLessActivity, Dialog dialog) {
		this.activity = addHideWireLessActivity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		activity.keyWayText.setText("WPA/WPA2 PSK");
		activity.endPasswordContainer.setVisibility(View.VISIBLE);
		dialog.dismiss();
	}

}
