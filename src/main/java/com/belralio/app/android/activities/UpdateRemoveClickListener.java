/*
 * Calls startUpgradeDevice with the row holder's device id, reaching the update activity through
 * the FirmwareStatusCallback passed in at construction.
 */
package com.belralio.app.android.activities;

import android.view.View;

class UpdateRemoveClickListener implements View.OnClickListener {
	private final UpdateActivity.FirmwareItemHolder item;

	UpdateRemoveClickListener(final FirmwareStatusCallback self,
			final UpdateActivity.FirmwareItemHolder item) {
		this.owner = self;
		this.item = item;
	}

	final FirmwareStatusCallback	owner;

	public void onClick(final View v) {
		this.owner.activity.startUpgradeDevice(this.item.deviceId);
	}
}
