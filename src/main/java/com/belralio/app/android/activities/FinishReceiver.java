/*
 * Broadcast receiver that finishes its SearchActivity on any intent it receives, without reading
 * the intent.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FinishReceiver extends BroadcastReceiver {
	final SearchActivity activity;
	FinishReceiver(SearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent data) {
		activity.finish();
	}

}
