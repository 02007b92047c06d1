/*
 * Reloads the track page in the love-gift activity when the attached view is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class LoveGiftRefreshClickListener implements View.OnClickListener {
	final LoveGiftActivity activity;


	LoveGiftRefreshClickListener(LoveGiftActivity activity){
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		activity.loadTrackPage();
	}

}
