/*
 * Moves the shared static main ViewPager to page 2, the third tab, when the attached view is
 * clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class MainTabTwoClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainTabTwoClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MainActivity.viewPager.setCurrentItem(2);
	}

}
