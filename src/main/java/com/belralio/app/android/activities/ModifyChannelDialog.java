package com.belralio.app.android.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.belralio.app.company.android.R;

/**
 * Opened from the channel label: offers to set the Wi-Fi channel by hand. Confirm goes through
 * NetworkOptFirmwareClickListener (firmware 1.21.0 or later) to ConfigChannelActivity; cancel only closes.
 */
class ModifyChannelDialog extends AlertDialog implements DialogInterface.OnClickListener {

	final View.OnClickListener firmwareGate;

	ModifyChannelDialog(NetworkOptActivity activity) {
		this(activity, new NetworkOptFirmwareClickListener(activity));
	}

	ModifyChannelDialog(Activity activity, View.OnClickListener firmwareGate) {
		super(activity);
		this.firmwareGate = firmwareGate;
		setTitle("手动修改信道");
		setMessage("是否手动选择WiFi信道？");
		setButton(BUTTON_POSITIVE, activity.getString(R.string.confirm), this);
		setButton(BUTTON_NEGATIVE, activity.getString(R.string.cancel), this);
		setCanceledOnTouchOutside(true);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == BUTTON_POSITIVE) {
			// The gate listener does not look at its view.
			firmwareGate.onClick(null);
		}
	}
}
