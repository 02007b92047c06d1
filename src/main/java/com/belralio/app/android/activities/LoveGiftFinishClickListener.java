/*
 * Closes the love-gift screen when the attached view is clicked, by calling finish on the activity
 * it was given.
 */
package com.belralio.app.android.activities;

import android.view.View;

class LoveGiftFinishClickListener implements View.OnClickListener {
	final LoveGiftActivity activity;


	LoveGiftFinishClickListener(LoveGiftActivity activity){
		this.activity=activity;
	}


	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
