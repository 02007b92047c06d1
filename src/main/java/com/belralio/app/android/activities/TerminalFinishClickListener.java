/*
 * Closes ShowTerminalActivity by calling its finish method whenever the bound view is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class TerminalFinishClickListener implements View.OnClickListener {
	
	final ShowTerminalActivity activity;
	
	TerminalFinishClickListener(ShowTerminalActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
