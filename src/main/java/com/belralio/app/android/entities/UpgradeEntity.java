/*
 * Describes one version with five strings: ver, name, time, desc and url.
 */
package com.belralio.app.android.entities;

/**
 * Version description of the app or the firmware.
 */
public class UpgradeEntity {

	/**
	 * Kept as text, so no version ordering is done here; anything that compares versions has to
	 * parse it.
	 */
	private String ver;
	private String name;
	/**
	 * A string, not a date; it is neither parsed nor validated.
	 */
	private String time;
	private String desc;
	private String url;

	public String getVer() {
		return ver;
	}

	public void setVer(String ver) {
		this.ver = ver;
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

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
