package com.belralio.app.android.entities;

/**
 * An entry of the notice list that the adcontrol url serves.
 */
public class AdNotice {

	private String name;
	private String url;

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
}
