package com.belralio.app.android.entities;

import java.util.List;

/**
 * The model list of app types.
 */
public class Models {

	private List<Model> model;

	public List<Model> getModel() {
		return model;
	}

	public void setModel(List<Model> model) {
		this.model = model;
	}
}
