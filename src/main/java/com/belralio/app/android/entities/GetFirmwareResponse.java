/*
 * Holds firmware state and version text on top of IoosResponse; FirmwareInfoCallback parses a
 * reply into it with fastjson and reads only getStatus to decide the outcome.
 */
package com.belralio.app.android.entities;

/**
 * Reply of system/firmstatus: firmware status and versions.
 */
public class GetFirmwareResponse extends IoosResponse {

	/**
	 * A non-zero status makes FirmwareInfoCallback pass the reply on with code 0; a status of 0,
	 * including an unset one, passes it on with -1.
	 */
	private int status;
	private int speed;
	/**
	 * Both versions are kept as strings, so nothing here compares them.
	 */
	private String localfirm_version;
	private String newfirm_version;
	private String name;
	private String time;
	private String manual;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getSpeed() {
		return speed;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public String getLocalfirm_version() {
		return localfirm_version;
	}

	public void setLocalfirm_version(String localfirm_version) {
		this.localfirm_version = localfirm_version;
	}

	public String getNewfirm_version() {
		return newfirm_version;
	}

	public void setNewfirm_version(String newfirm_version) {
		this.newfirm_version = newfirm_version;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getManual() {
		return manual;
	}

	public void setManual(String manual) {
		this.manual = manual;
	}
}
