/*
 * Adds three ints (connected, link and reason) and two strings (ip and mac) to IoosResponse, each
 * stored as set.
 */
package com.belralio.app.android.entities;

/**
 * Reply of net/wan_info and net/wan_status.
 */
public class WanInfoResponse extends IoosResponse {

	/**
	 * An int rather than a boolean, so any value set is kept. It is separate from link, and
	 * neither is derived from the other.
	 */
	private int connected;
	private int link;
	/**
	 * Stored as any int; no codes are defined here.
	 */
	private int reason;
	private String ip;
	private String mac;

	public int getConnected() {
		return connected;
	}

	public void setConnected(int connected) {
		this.connected = connected;
	}

	public int getLink() {
		return link;
	}

	public void setLink(int link) {
		this.link = link;
	}

	public int getReason() {
		return reason;
	}

	public void setReason(int reason) {
		this.reason = reason;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}
}
