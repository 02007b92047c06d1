/*
 * Opens the activity's share dialog with the current track URL when the attached view is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class LoveGiftQueryClickListener implements View.OnClickListener {
	final LoveGiftActivity activity;
	LoveGiftQueryClickListener(LoveGiftActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.showShareDialog(activity.trackUrl);
	}

}
