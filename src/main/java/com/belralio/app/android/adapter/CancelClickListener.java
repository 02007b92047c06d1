/*
 * Closes the delete dialog the adapter stored most recently when the cancel button is pressed.
 */
package com.belralio.app.android.adapter;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final ShareAccountAdapter adapter;

	CancelClickListener(ShareAccountAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.dialog.cancel();
	}
}
