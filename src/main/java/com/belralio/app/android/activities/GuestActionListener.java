/*
 * Forwards a guest row's status switch to the visitor activity's setRestrict, passing the MAC, the
 * new checked state and the row's status label unchanged.
 */
package com.belralio.app.android.activities;

import android.widget.TextView;

import com.belralio.app.android.adapter.VapGuestAdapter;

class GuestActionListener implements VapGuestAdapter.OnStatusSwitchListener {
	GuestActionListener(final VapListCallback self) {
		this.parent = self;
	}

	final VapListCallback	parent;

	@Override
	public void onStatusChanged(final String mac, final boolean isChecked,
			final TextView status) {
		this.parent.activity.setRestrict(mac, isChecked, status);
	}
}
