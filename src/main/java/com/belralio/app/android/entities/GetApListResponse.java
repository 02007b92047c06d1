/*
 * Holds a count and the list of ApItem; the two are set separately, so nothing here keeps count
 * equal to the list's size.
 */
package com.belralio.app.android.entities;

import java.util.List;

/**
 * Reply of net/ap_list.
 */
public class GetApListResponse {

	private int count;
	private List<ApItem> aplist;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<ApItem> getAplist() {
		return aplist;
	}

	public void setAplist(List<ApItem> aplist) {
		this.aplist = aplist;
	}
}
