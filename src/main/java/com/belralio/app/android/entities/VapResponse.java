/*
 * Holds count and the guests list separately. Nothing here keeps count equal to the list's size,
 * and the list stays null until set.
 */
package com.belralio.app.android.entities;

import java.util.List;

/**
 * Reply of net/vap_host.
 */
public class VapResponse {

	private int count;
	private List<VapGuest> guests;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<VapGuest> getGuests() {
		return guests;
	}

	public void setGuests(List<VapGuest> guests) {
		this.guests = guests;
	}
}
