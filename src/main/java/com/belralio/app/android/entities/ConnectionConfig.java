/*
 * The top-level config object holds lists of Server and Http entries plus one Adcontrol entry,
 * each stored and returned as given.
 */
package com.belralio.app.android.entities;

import java.util.List;

/**
 * The server config (android.json).
 */
public class ConnectionConfig {

	/**
	 * Null, not empty, until setServer is called; the same holds for http and adcontrol.
	 */
	private List<Server> server;
	private List<Http> http;
	private Adcontrol adcontrol;

	public List<Server> getServer() {
		return server;
	}

	public void setServer(List<Server> server) {
		this.server = server;
	}

	public List<Http> getHttp() {
		return http;
	}

	public void setHttp(List<Http> http) {
		this.http = http;
	}

	public Adcontrol getAdcontrol() {
		return adcontrol;
	}

	public void setAdcontrol(Adcontrol adcontrol) {
		this.adcontrol = adcontrol;
	}
}
