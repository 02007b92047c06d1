/*
 * Bean for one limit model. AppUtils.buildLimitDescription compares getId against an array of ids
 * and joins the getName values of the matches with "、", in list order.
 */
package com.belralio.app.android.entities;

/**
 * A limit model of the ModelName list.
 */
public class LimitModel {

	private int id;
	private String name;
	private String desc;
	private String img;
	/**
	 * Kept apart from img; nothing here builds one from the other.
	 */
	private String img_url;
	/**
	 * Not set from id or name: it starts false and changes only through setSelected.
	 */
	private boolean selected;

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

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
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

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
