/*
 * Click handler with the same effect as LoveGiftQueryClickListener: it opens the share dialog with
 * the activity's track URL.
 */
package com.belralio.app.android.activities;

import android.view.View;

class LoveGiftQueryClickListener2 implements View.OnClickListener {
	final LoveGiftActivity activity;
	LoveGiftQueryClickListener2(LoveGiftActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {

		activity.showShareDialog(activity.trackUrl);
	}

}
