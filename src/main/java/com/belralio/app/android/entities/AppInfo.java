/*
 * A plain bean of id, name and image string; id is a long, so values beyond the int range are kept
 * whole.
 */
package com.belralio.app.android.entities;

/**
 * App description served at the AppInf url.
 */
public class AppInfo {

	private long id;
	private String name;
	private String img;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}
}
