package com.belralio.app.android.activities;

/**
 * ModifyChannelDialog of the low-end screen: confirm goes through NetworkOptLowFirmwareClickListener.
 */
class ModifyChannelLowDialog extends ModifyChannelDialog {

	ModifyChannelLowDialog(NetworkOptLowActivity activity) {
		super(activity, new NetworkOptLowFirmwareClickListener(activity));
	}
}
