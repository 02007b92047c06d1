/*
 * Wraps a single HostRsp under host; the getter returns null until setHost is called.
 */
package com.belralio.app.android.entities;

/**
 * Reply of net/host_app act=host.
 */
public class HostResponse {

	private HostRsp host;

	public HostRsp getHost() {
		return host;
	}

	public void setHost(HostRsp host) {
		this.host = host;
	}
}
