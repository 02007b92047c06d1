package com.belralio.app.android.activities;

import android.content.DialogInterface;

/**
 * Cancel button of the delete dialog: the site stays.
 */
class DeleteCancelClickListener implements DialogInterface.OnClickListener {

	final AllowedWebsiteActivity activity;

	DeleteCancelClickListener(AllowedWebsiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
