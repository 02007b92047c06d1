/*
 * Opens ShowTerminalActivity's remark editing dialog on click, passing the layout given at
 * construction rather than the clicked view.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.LinearLayout;

class TerminalLayoutClickListener implements View.OnClickListener {
	
	private final LinearLayout layout;
	final ShowTerminalActivity activity;

	TerminalLayoutClickListener(ShowTerminalActivity activity, LinearLayout layout) {
		this.activity = activity;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		activity.showEditRemarkDialog(layout);
	}
}
