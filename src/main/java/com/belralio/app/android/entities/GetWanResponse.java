/*
 * Holds the WAN settings on top of IoosResponse: two int modes and seven strings (mac, user,
 * passwd, ip, mask, gw, dns). Each value sits in a private field and is reached only through its
 * getter and setter. Nothing is checked or converted on the way in or out.
 */
package com.belralio.app.android.entities;

/**
 * Reply of net/wan_conf.
 */
public class GetWanResponse extends IoosResponse {

	private int mode;
	/**
	 * Kept beside mode as its own value; nothing here relates the two, so setting one never
	 * changes the other.
	 */
	private int oldmode;
	private String mac;
	private String user;
	/**
	 * Held and returned exactly as set; no encoding or masking is done here.
	 */
	private String passwd;
	private String ip;
	private String mask;
	private String gw;
	private String dns;

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getOldmode() {
		return oldmode;
	}

	public void setOldmode(int oldmode) {
		this.oldmode = oldmode;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public String getMask() {
		return mask;
	}

	public void setMask(String mask) {
		this.mask = mask;
	}

	public String getGw() {
		return gw;
	}

	public void setGw(String gw) {
		this.gw = gw;
	}

	public String getDns() {
		return dns;
	}

	public void setDns(String dns) {
		this.dns = dns;
	}
}
