/*
 * Closes the adapter's current dialog, then asks the adapter to delete the account string captured
 * when the dialog was built.
 */
package com.belralio.app.android.adapter;

import android.view.View;

class ConfirmDeleteClickListener implements View.OnClickListener {
	final ShareAccountAdapter adapter;

	private final String mac;

	ConfirmDeleteClickListener(ShareAccountAdapter adapter, String mac) {
		this.adapter = adapter;
		this.mac = mac;
	}

	@Override
	public void onClick(View v) {
		adapter.dialog.cancel();
		adapter.deleteShareAccount(mac);
	}
}
