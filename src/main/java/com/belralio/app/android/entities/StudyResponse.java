package com.belralio.app.android.entities;

import java.util.List;

/**
 * The Studys list: image base url and study sites.
 */
public class StudyResponse {

	private String url;
	private List<StudySite> sites;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<StudySite> getSites() {
		return sites;
	}

	public void setSites(List<StudySite> sites) {
		this.sites = sites;
	}
}
