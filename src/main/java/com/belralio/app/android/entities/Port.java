/*
 * Describes one forwarding rule as four ints: out_port, in_port, proto and enable.
 */
package com.belralio.app.android.entities;

/**
 * A port forwarding rule of net/host_nat.
 */
public class Port {

	/**
	 * No range is enforced, so the int can hold values outside 0 to 65535.
	 */
	private int out_port;
	private int in_port;
	private int proto;
	/**
	 * An int, not a boolean, and stored unchecked, so whatever value the setter gets is kept.
	 */
	private int enable;

	public int getOut_port() {
		return out_port;
	}

	public void setOut_port(int out_port) {
		this.out_port = out_port;
	}

	public int getIn_port() {
		return in_port;
	}

	public void setIn_port(int in_port) {
		this.in_port = in_port;
	}

	public int getProto() {
		return proto;
	}

	public void setProto(int proto) {
		this.proto = proto;
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}
}
