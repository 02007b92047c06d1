package com.belralio.app.android.entities;

/**
 * An access point of net/ap_list, with its security.
 */
public class ApItemHigh extends ApItem {

	private String security;
	private String bssid;

	public String getSecurity() {
		return security;
	}

	public void setSecurity(String security) {
		this.security = security;
	}

	public void setBssid(String bssid) {
		this.bssid = bssid;
	}
}
