/*
 * Click handler for a dialog button. It dismisses the given dialog first and then calls confirm on
 * ConfigWifi2Activity, so the dialog is closed before confirm runs.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

class Wifi2DialogDismissListener implements View.OnClickListener {

	private final Dialog dialog;

	Wifi2DialogDismissListener(ConfigWifi2Activity configWifi2Activity, Dialog confirmDialog) {

		activity = configWifi2Activity;

		dialog = confirmDialog;
	}

	final ConfigWifi2Activity activity;

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.confirm();
	}
}
