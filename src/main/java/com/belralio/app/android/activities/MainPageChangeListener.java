/*
 * Keeps MainActivity's four tabs in step with the ViewPager and gates terminal refreshing.
 * Selecting a page records it, focuses one tab, unfocuses the rest and, for pages 1 to 3, hides
 * the Wi-Fi tips. Scroll movement stops refreshing, and a scroll-state change restarts it only
 * when the pager rests on page 0.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.support.v4.view.ViewPager;

class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	final MainActivity activity;
	MainPageChangeListener(MainActivity activity){
		this.activity=activity;
	}
	@Override
	public void onPageSelected(int position) {
		// Stored before the switch so that onPageScrollStateChanged can compare it with 0.
		activity.currentPage = position;
		// Pages 1, 2 and 3 all pass 1 to setCurrentPage, while page 0 passes 0.
		switch (position) {
		case 0:
			activity.setCurrentPage(0);
			activity.setDiscoverUnfocused();
			activity.setAccountUnfocused();
			activity.setMainPageFocused();
			activity.setSecurityUnfocused();
			break;
		case 1:
			activity.setCurrentPage(1);
			activity.setAccountUnfocused();
			activity.setDiscoverFocused();
			activity.setMainPageUnfocused();
			activity.setSecurityUnfocused();
			activity.hideWifiTips();
			break;
		case 2:
			activity.setCurrentPage(1);
			activity.setDiscoverUnfocused();
			activity.setAccountUnfocused();
			activity.setMainPageUnfocused();
			activity.setSecurityFocused();
			// Page 2 also broadcasts refresh_shield_page, but only if the broadcast manager
			// exists.
			if (activity.localBroadcastManager != null) {
				activity.localBroadcastManager.sendBroadcast(new Intent(
						"refresh_shield_page"));
			}
			activity.hideWifiTips();
			break;
		case 3:
			activity.setCurrentPage(1);
			activity.setAccountFocused();
			activity.setDiscoverUnfocused();
			activity.setMainPageUnfocused();
			activity.setSecurityUnfocused();
			activity.hideWifiTips();
			break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		activity.localBroadcastManager.sendBroadcast(new Intent("stop_refresh_terminal"));
	}

	@Override
	public void onPageScrollStateChanged(int state) {

		// State 0 is ViewPager.SCROLL_STATE_IDLE, so refresh_terminal is sent only once the pager
		// has settled on page 0. Dragging, settling or resting elsewhere sends
		// stop_refresh_terminal.
		if (activity.currentPage == 0 && state == 0) {
			activity.localBroadcastManager.sendBroadcast(new Intent("refresh_terminal"));
		} else {
			activity.localBroadcastManager
					.sendBroadcast(new Intent("stop_refresh_terminal"));
		}
	}
}
