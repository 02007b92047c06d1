/*
 * Adds ssid and passwd strings to IoosResponse; GetApResponseHigh extends it, so fields added here
 * also appear there.
 */
package com.belralio.app.android.entities;

/**
 * Reply of net/wifi_ap.
 */
public class GetApResponse extends IoosResponse {

	private String ssid;
	private String passwd;

	public String getSsid() {
		return ssid;
	}

	public void setSsid(String ssid) {
		this.ssid = ssid;
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}
}
