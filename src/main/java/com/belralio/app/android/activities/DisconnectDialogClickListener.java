/*
 * Dialog button that tells the activity's connector to drop the current Wi-Fi connection and then
 * closes the dialog.
 */
package com.belralio.app.android.activities;

import android.content.DialogInterface;

class DisconnectDialogClickListener implements DialogInterface.OnClickListener {
	final SearchActivity activity;
	DisconnectDialogClickListener(SearchActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.connector.disconnect();
		dialog.dismiss();
	}
}
