/*
 * Supplies the four main pages of a fragment pager, building a new MainFragment, DiscoverFragment,
 * ShieldFragment or AccountFragment for positions 0 to 3.
 */
package com.belralio.app.android.adapter;

import android.support.v4.app.Fragment;

import com.belralio.app.android.listeners.AccountFragment;
import com.belralio.app.android.listeners.DiscoverFragment;
import com.belralio.app.android.listeners.MainFragment;
import com.belralio.app.android.listeners.ShieldFragment;

public class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	public MainPagerAdapter(android.support.v4.app.FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment retFragment = null;

		switch (position) {
		case 0:
			retFragment = MainFragment.newInstance();
			break;
		case 1:
			retFragment = DiscoverFragment.newInstance();
			break;
		case 2:
			retFragment = ShieldFragment.newInstance();
			break;
		case 3:
			retFragment = AccountFragment.newInstance();
			break;
		// Any position outside 0..3 returns null. A getCount of 4 keeps the pager to the valid
		// positions.
		default:
			break;
		}
		return retFragment;
	}

	@Override
	public int getCount() {
		return 4;
	}
}
