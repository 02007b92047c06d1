/*
 * Adds four ints to IoosResponse: flag, ispeed, down_speed and delay, each stored as set.
 */
package com.belralio.app.android.entities;

/**
 * Reply of net/testspeed.
 */
public class TestSpeedResponse extends IoosResponse {

	/**
	 * An int, so the setter accepts any value; no flag values are defined here.
	 */
	private int flag;
	private int ispeed;
	private int down_speed;
	/**
	 * No unit is fixed by this class.
	 */
	private int delay;

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}

	public int getIspeed() {
		return ispeed;
	}

	public void setIspeed(int ispeed) {
		this.ispeed = ispeed;
	}

	public int getDown_speed() {
		return down_speed;
	}

	public void setDown_speed(int down_speed) {
		this.down_speed = down_speed;
	}

	public int getDelay() {
		return delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}
}
