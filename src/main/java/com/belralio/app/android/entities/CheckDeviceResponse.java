/*
 * Adds one int, config_status, with its getter and setter to IoosResponse; it reads 0 until set.
 */
package com.belralio.app.android.entities;

/**
 * Reply of system/device_check.
 */
public class CheckDeviceResponse extends IoosResponse {

	private int config_status;

	public int getConfig_status() {
		return config_status;
	}

	public void setConfig_status(int config_status) {
		this.config_status = config_status;
	}
}
