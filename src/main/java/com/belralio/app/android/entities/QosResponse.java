/*
 * Holds three ints, enable, up and down, each set and read unchanged. No unit is fixed here, and
 * enable is kept as any int rather than a boolean.
 */
package com.belralio.app.android.entities;

/**
 * Reply of net/qos.
 */
public class QosResponse {

	private int enable;
	private int up;
	private int down;

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}

	public int getUp() {
		return up;
	}

	public void setUp(int up) {
		this.up = up;
	}

	public int getDown() {
		return down;
	}

	public void setDown(int down) {
		this.down = down;
	}
}
