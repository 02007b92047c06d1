/*
 * Moves the shared static main ViewPager to page 0, the first tab, when the attached view is
 * clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class MainTabZeroClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainTabZeroClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MainActivity.viewPager.setCurrentItem(0);
	}
}
