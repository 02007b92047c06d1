/*
 * Adds to IoosResponse the schedule fields enable, time_on, sh, sm, eh and em, all kept as
 * strings, plus an int week array.
 */
package com.belralio.app.android.entities;

/**
 * Reply of wifi_lt: the Wi-Fi on/off schedule.
 */
public class WiFiOnOffModel extends IoosResponse {

	/**
	 * A string, not a number or boolean, so callers compare or parse the text themselves.
	 */
	private String enable;
	private String time_on;
	/**
	 * Kept as text, unlike the int fields of LimitTime; no conversion is done here.
	 */
	private String sh;
	private String sm;
	private String eh;
	private String em;
	/**
	 * Stored and returned by reference, so changing the returned array changes this object.
	 */
	private int[] week;

	public String getEnable() {
		return enable;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public String getTime_on() {
		return time_on;
	}

	public void setTime_on(String time_on) {
		this.time_on = time_on;
	}

	public String getSh() {
		return sh;
	}

	public void setSh(String sh) {
		this.sh = sh;
	}

	public String getSm() {
		return sm;
	}

	public void setSm(String sm) {
		this.sm = sm;
	}

	public String getEh() {
		return eh;
	}

	public void setEh(String eh) {
		this.eh = eh;
	}

	public String getEm() {
		return em;
	}

	public void setEm(String em) {
		this.em = em;
	}

	public int[] getWeek() {
		return week;
	}

	public void setWeek(int[] week) {
		this.week = week;
	}
}
