/*
 * One entry made of type, ip and port, each stored as given. ip is a string that is not parsed or
 * checked, and port may be any int.
 */
package com.belralio.app.android.entities;

/**
 * A server entry of the server config.
 */
public class Server {

	private String type;
	private String ip;
	private int port;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}
}
