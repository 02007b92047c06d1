/*
 * Adds one int, id, to IoosResponse; it reads 0 until set.
 */
package com.belralio.app.android.entities;

/**
 * Reply of net/host_study_url act=add.
 */
public class AddMannalWebsiteResponse extends IoosResponse {

	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
