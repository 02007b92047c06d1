/*
 * Makes MainActivity log out and restart through logoutAndRestart whenever its broadcast arrives.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MainServiceRestartReceiver extends BroadcastReceiver {
	final MainActivity activity;
	MainServiceRestartReceiver(MainActivity activity){
		this.activity=activity;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		activity.logoutAndRestart();

	}

}
