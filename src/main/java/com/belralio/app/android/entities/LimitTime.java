/*
 * Holds six number fields named sh, sm, eh, em, st and ft (ft a long) and a week array. Each
 * setter stores its value as given, with no range check and no check between fields.
 */
package com.belralio.app.android.entities;

/**
 * Time limit of an app or a terminal.
 */
public class LimitTime {

	private int sh;
	private int sm;
	private int eh;
	private int em;
	private int st;
	private long ft;
	/**
	 * The array is stored and returned by reference, so a caller that changes it also changes the
	 * array this object holds.
	 */
	private int[] week;

	public int getSh() {
		return sh;
	}

	public void setSh(int sh) {
		this.sh = sh;
	}

	public int getSm() {
		return sm;
	}

	public void setSm(int sm) {
		this.sm = sm;
	}

	public int getEh() {
		return eh;
	}

	public void setEh(int eh) {
		this.eh = eh;
	}

	public int getEm() {
		return em;
	}

	public void setEm(int em) {
		this.em = em;
	}

	public int getSt() {
		return st;
	}

	public void setSt(int st) {
		this.st = st;
	}

	public long getFt() {
		return ft;
	}

	public void setFt(long ft) {
		this.ft = ft;
	}

	public int[] getWeek() {
		return week;
	}

	public void setWeek(int[] week) {
		this.week = week;
	}
}
