/*
 * A guest is a MAC and an int wlist. AppUtils.getGuestIcon shows the coloured icon only when wlist
 * is 1.
 */
package com.belralio.app.android.entities;

/**
 * A guest of net/vap_host.
 */
public class VapGuest {

	private String mac;
	private int wlist;

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public int getWlist() {
		return wlist;
	}

	public void setWlist(int wlist) {
		this.wlist = wlist;
	}
}
