/*
 * Holds the DHCP settings ip, start, end and mask as strings plus an int reboot, each stored and
 * returned without parsing or checks.
 */
package com.belralio.app.android.entities;

/**
 * Reply of net/dhcpd.
 */
public class GetDHCPResponse extends IoosResponse {

	/**
	 * Addresses stay as text, so nothing here checks that start and end lie in the same range as
	 * ip and mask.
	 */
	private String ip;
	private String start;
	private String end;
	private String mask;
	private int reboot;

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getStart() {
		return start;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getMask() {
		return mask;
	}

	public void setMask(String mask) {
		this.mask = mask;
	}

	public int getReboot() {
		return reboot;
	}

	public void setReboot(int reboot) {
		this.reboot = reboot;
	}
}
