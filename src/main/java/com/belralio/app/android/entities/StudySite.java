/*
 * Bean for one study website, holding an id, name, url, two image strings, a description, an int
 * type and an added flag, each stored as given.
 */
package com.belralio.app.android.entities;

/**
 * A study website: an entry of the Studys list, or one the user adds.
 */
public class StudySite {

	private int id;
	private String name;
	private String url;
	private String img;
	/**
	 * Separate from img; neither is derived from the other or from url.
	 */
	private String img_url;
	private String desc;
	/**
	 * Stored as any int; nothing here limits it to a fixed set of values.
	 */
	private int type;
	/**
	 * Not tied to type or id here: it starts false and changes only through setAdded.
	 */
	private boolean added;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getImg_url() {
		return img_url;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public boolean isAdded() {
		return added;
	}

	public void setAdded(boolean added) {
		this.added = added;
	}
}
