/*
 * Dialog button used when Wi-Fi is off. It swaps the hint for a prompt to turn Wi-Fi on, disables
 * scanning and closes the dialog.
 */
package com.belralio.app.android.activities;

import android.content.DialogInterface;

import com.belralio.app.company.android.R;

class OpenWifiDialogClickListener implements DialogInterface.OnClickListener {
	final SearchActivity activity;
	OpenWifiDialogClickListener(SearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.hintText.setText(this.activity.getString(R.string.open_wifi_to_search));
		activity.setScanEnabled(false);
		dialog.dismiss();
	}
}
