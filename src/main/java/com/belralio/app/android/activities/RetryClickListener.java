/*
 * Closes the result dialog and starts the connection check over from the beginning.
 */
package com.belralio.app.android.activities;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	final SearchActivity activity;
	 RetryClickListener(SearchActivity activity) {
		 this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.resultDialog.dismiss();
		activity.startConnecting();
	}
}
