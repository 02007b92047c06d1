package com.belralio.app.android.entities;

/**
 * A contact to share the account with.
 */
public class Contants {

	private String name;
	private String phone;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
