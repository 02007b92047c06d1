package com.belralio.app.android.entities;

/**
 * Count of one kind of intercepted threat.
 */
public class Interception {

	private int type;
	private int number;

	public Interception(int type, int number) {
		this.type = type;
		this.number = number;
	}

	public int getType() {
		return type;
	}

	public int getNumber() {
		return number;
	}
}
