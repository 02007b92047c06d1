/*
 * Dialog button handler that finishes NetworkOptActivity whichever button was pressed, ignoring
 * which.
 */
package com.belralio.app.android.activities;

import android.content.DialogInterface;

class NetworkOptExitDialogListener implements DialogInterface.OnClickListener {
	final NetworkOptActivity activity;
	NetworkOptExitDialogListener(NetworkOptActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}

}
