/*
 * Adds one int, led, to IoosResponse, with a plain getter and setter.
 */
package com.belralio.app.android.entities;

/**
 * Reply of system/led act=dump.
 */
public class LedState extends IoosResponse {

	private int led;

	public int getLed() {
		return led;
	}

	public void setLed(int led) {
		this.led = led;
	}
}
