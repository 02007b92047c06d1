/*
 * Adds total and current speed values, a connected flag and a list of Terminal entries to the base
 * response fields. Because IoosResponse is not Serializable, Java serialization stores only the
 * fields declared here and rebuilds the inherited ones through IoosResponse's no-argument
 * constructor. toString also prints only these four fields.
 */
package com.belralio.app.android.entities;

import java.io.Serializable;
import java.util.List;

/**
 * 获取主要信息
 *
 */
public class MainResponse extends IoosResponse implements Serializable{
	
	private int total_speed;
	private boolean connected;
	private int cur_speed;
	private List<Terminal> terminals;
	
	public int getTotal_speed() {
		return total_speed;
	}
	public void setTotal_speed(int total_speed) {
		this.total_speed = total_speed;
	}
	public boolean isConnected() {
		return connected;
	}
	public void setConnected(boolean connected) {
		this.connected = connected;
	}
	public int getCur_speed() {
		return cur_speed;
	}
	public void setCur_speed(int cur_speed) {
		this.cur_speed = cur_speed;
	}
	public List<Terminal> getTerminals() {
		return terminals;
	}
	public void setTerminals(List<Terminal> terminals) {
		this.terminals = terminals;
	}
	@Override
	public String toString() {
		return "MainResponse [total_speed=" + total_speed + ", connected="
				+ connected + ", cur_speed=" + cur_speed + ", terminals="
				+ terminals + "]";
	}

}
