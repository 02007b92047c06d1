/*
 * Click listener for a port rule's delete button; it passes its fixed row position to
 * PortAdapter.deleteRule.
 */
package com.belralio.app.android.adapter;

import android.view.View;

class PortDeleteClickListener implements View.OnClickListener {
	final PortAdapter adapter;
	/**
	 * Fixed when the row is bound; getView sets a new listener on each bind.
	 */
	private final int position;

	PortDeleteClickListener(PortAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.deleteRule(position);
	}
}
