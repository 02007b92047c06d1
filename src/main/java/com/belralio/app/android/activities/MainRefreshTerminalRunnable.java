/*
 * Hides the activity's hideView, then broadcasts refresh_terminal locally, as
 * MainPageChangeListener does when the pager rests on page 0.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class MainRefreshTerminalRunnable implements Runnable {
	final MainActivity activity;
	MainRefreshTerminalRunnable(MainActivity activity){
		this.activity=activity;
	}
	@Override
	public void run() {
		activity.hideView.setVisibility(View.GONE);
		activity.localBroadcastManager.sendBroadcast(new Intent("refresh_terminal"));

	}

}
