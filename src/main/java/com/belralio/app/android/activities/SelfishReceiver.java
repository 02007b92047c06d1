/*
 * Broadcast receiver that has its SelfishActivity reload its data whenever a broadcast it is
 * registered for arrives.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SelfishReceiver extends BroadcastReceiver {
	
	final SelfishActivity activity;
	SelfishReceiver(SelfishActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent arg1) {
		activity.refreshData();
	}
}
