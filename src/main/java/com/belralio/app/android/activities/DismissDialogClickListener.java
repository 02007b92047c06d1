/*
 * View click handler that only closes the dialog it was built with; its stored activity reference
 * is not used here.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
	private final Dialog dialog;
	final SearchActivity activity;
	
	DismissDialogClickListener(SearchActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
