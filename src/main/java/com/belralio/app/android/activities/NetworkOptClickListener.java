/*
 * Starts optimisation on click, then disables the optimize button so it cannot be pressed again.
 */
package com.belralio.app.android.activities;

import android.view.View;

class NetworkOptClickListener implements View.OnClickListener {
	final NetworkOptActivity activity;
	NetworkOptClickListener(NetworkOptActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.startOptimize();
		activity.optimizeButton.setEnabled(false);
	}
}
