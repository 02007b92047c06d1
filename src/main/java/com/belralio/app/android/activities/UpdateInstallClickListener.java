/*
 * Starts a firmware upgrade for one list row. It hands the row holder's action button, progress
 * bar and device id to the activity, reached through the owning FirmwareStatusCallback.
 */
package com.belralio.app.android.activities;

import android.view.View;

class UpdateInstallClickListener implements View.OnClickListener {
	private final UpdateActivity.FirmwareItemHolder item;

	UpdateInstallClickListener(FirmwareStatusCallback fscb1,
			UpdateActivity.FirmwareItemHolder item1) {
		this.owner = fscb1;
		this.item = item1;
	}

	final FirmwareStatusCallback	owner;

	public void onClick(final View v) {
		this.owner.activity.startFirmwareUpgrade(item.actionButton,
				item.itemProgress, item.deviceId);
	}
}
