/*
 * Long-click handler for the love-gift screen that does nothing and returns false, so the long
 * click is not consumed.
 */
package com.belralio.app.android.activities;

import android.view.View;

class LoveGiftLongClickListener implements View.OnLongClickListener {

	final LoveGiftActivity activity;
	LoveGiftLongClickListener(LoveGiftActivity activity){
		this.activity=activity;
	}

	@Override
	public boolean onLongClick(View v) {
		return false;
	}

}
