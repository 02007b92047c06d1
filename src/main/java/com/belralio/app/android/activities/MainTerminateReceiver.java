/*
 * Stops the main service and then finishes MainActivity when its broadcast arrives, so the service
 * is stopped before the activity goes away.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainTerminateReceiver extends BroadcastReceiver {
	final MainActivity activity;

	MainTerminateReceiver(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {


		activity.stopMainService();
		activity.finish();
	}

}
