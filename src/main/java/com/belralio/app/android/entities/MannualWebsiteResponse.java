/*
 * Holds one string, study_url, stored and returned unchanged; it is null until set.
 */
package com.belralio.app.android.entities;

/**
 * Reply of net/study_url.
 */
public class MannualWebsiteResponse {

	private String study_url;

	public String getStudy_url() {
		return study_url;
	}

	public void setStudy_url(String study_url) {
		this.study_url = study_url;
	}
}
