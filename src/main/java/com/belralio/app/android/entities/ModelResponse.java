package com.belralio.app.android.entities;

import java.util.List;

/**
 * The ModelName list: image base url and limit models.
 */
public class ModelResponse {

	private String url;
	private List<LimitModel> models;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public List<LimitModel> getModels() {
		return models;
	}

	public void setModels(List<LimitModel> models) {
		this.models = models;
	}
}
