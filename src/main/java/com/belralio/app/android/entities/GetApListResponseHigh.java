package com.belralio.app.android.entities;

import java.util.List;

/**
 * Reply of net/ap_list, read with each access point's security.
 */
public class GetApListResponseHigh {

	private int count;
	private List<ApItemHigh> aplist;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<ApItemHigh> getAplist() {
		return aplist;
	}

	public void setAplist(List<ApItemHigh> aplist) {
		this.aplist = aplist;
	}
}
