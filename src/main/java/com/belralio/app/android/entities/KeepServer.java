package com.belralio.app.android.entities;

/**
 * The keep server the login server redirects to.
 */
public class KeepServer {

	private String ip;
	private int port;
	private int check;

	public KeepServer(String ip, int port, int check) {
		this.ip = ip;
		this.port = port;
		this.check = check;
	}

	public String getIp() {
		return ip;
	}

	public int getPort() {
		return port;
	}

	public int getCheck() {
		return check;
	}
}
