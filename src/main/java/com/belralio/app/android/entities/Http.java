package com.belralio.app.android.entities;

/**
 * An http entry of the server config.
 */
public class Http {

	private String opt;
	private String url;

	public String getOpt() {
		return opt;
	}

	public void setOpt(String opt) {
		this.opt = opt;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
