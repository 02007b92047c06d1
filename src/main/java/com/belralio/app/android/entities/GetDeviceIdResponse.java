/*
 * Adds one int, deviceid, to IoosResponse; it reads 0 until set.
 */
package com.belralio.app.android.entities;

/**
 * Reply of system/deviceid.
 */
public class GetDeviceIdResponse extends IoosResponse {

	private int deviceid;

	public int getDeviceid() {
		return deviceid;
	}

	public void setDeviceid(int deviceid) {
		this.deviceid = deviceid;
	}
}
