/*
 * Closes the dialog passed in at construction whenever the view it is attached to is clicked.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
	private final Dialog	dialog;

	DialogDismissClickListener(final AddWebsiteActivity self,
			final Dialog dialog) {
		this.activity = self;
		this.dialog = dialog;
	}

	final AddWebsiteActivity	activity;

	public void onClick(final View v) {
		this.dialog.dismiss();
	}
}
