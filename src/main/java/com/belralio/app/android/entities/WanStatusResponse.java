/*
 * Three ints, wan_link, connected and mode, each stored and returned unchanged. Unlike
 * WanInfoResponse, this class does not extend IoosResponse.
 */
package com.belralio.app.android.entities;

/**
 * Reply of net/wan_detect.
 */
public class WanStatusResponse {

	private int wan_link;
	private int connected;
	private int mode;

	public int getWan_link() {
		return wan_link;
	}

	public void setWan_link(int wan_link) {
		this.wan_link = wan_link;
	}

	public int getConnected() {
		return connected;
	}

	public void setConnected(int connected) {
		this.connected = connected;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}
}
