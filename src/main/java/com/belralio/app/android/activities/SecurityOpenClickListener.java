/*
 * Picks the open security option in AddHideWireLessActivity: it sets keyWayText to the open label,
 * hides the password container and closes the selection dialog.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

class SecurityOpenClickListener implements View.OnClickListener {
	final AddHideWireLessActivity activity;
	private final Dialog dialog;

	SecurityOpenClickListener(AddHideWireLessActivity addHideWireLessActivity,
			Dialog securityDialog) {
		activity = addHideWireLessActivity;
		this.dialog = securityDialog;
	}

	@Override
	public void onClick(View v) {
		activity.keyWayText.setText("开放");
		// 8 is View.GONE, so the container also takes no layout space.
		activity.endPasswordContainer.setVisibility(8);
		this.dialog.dismiss();
	}
}
