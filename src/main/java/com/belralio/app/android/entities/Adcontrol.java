package com.belralio.app.android.entities;

/**
 * The adcontrol entry of the server config.
 */
public class Adcontrol {

	private String open;
	private String url;

	public String getOpen() {
		return open;
	}

	public void setOpen(String open) {
		this.open = open;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
