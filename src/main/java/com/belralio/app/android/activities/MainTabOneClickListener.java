/*
 * Moves the shared static main ViewPager to page 1, the second tab, when the attached view is
 * clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class MainTabOneClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainTabOneClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MainActivity.viewPager.setCurrentItem(1);
	}

}
