/*
 * Opens the delete dialog for a row. The name is read from the holder at click time, so a recycled
 * row passes the account it now shows.
 */
package com.belralio.app.android.adapter;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
	final ShareAccountAdapter adapter;

	private final ShareAccountAdapter.ViewHolder holder;

	DeleteClickListener(ShareAccountAdapter adapter, ShareAccountAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		adapter.showDeleteDialog(holder.name.getText().toString());
	}
}
