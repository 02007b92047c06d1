/*
 * Wraps the app list; getApps returns the stored list itself, which is null until set.
 */
package com.belralio.app.android.entities;

import java.util.List;

/**
 * Reply of net/host_app act=app.
 */
public class AppResponse {

	private List<App> apps;

	public List<App> getApps() {
		return apps;
	}

	public void setApps(List<App> apps) {
		this.apps = apps;
	}
}
