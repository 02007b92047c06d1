package com.belralio.app.android.entities;

/**
 * A router bound to the account, as the cloud server lists it.
 */
public class Device {

	private int id;
	private String name;
	private boolean online;

	public Device(int id, String name, boolean online) {
		this.id = id;
		this.name = name;
		this.online = online;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isOnline() {
		return online;
	}

	public void setOnline(boolean online) {
		this.online = online;
	}
}
