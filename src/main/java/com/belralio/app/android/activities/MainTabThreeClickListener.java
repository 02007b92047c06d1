/*
 * Moves the shared static main ViewPager to page 3, the fourth and last tab, when the attached
 * view is clicked.
 */
package com.belralio.app.android.activities;

import android.view.View;

class MainTabThreeClickListener implements View.OnClickListener {
	final MainActivity activity;

	MainTabThreeClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MainActivity.viewPager.setCurrentItem(3);
	}

}
