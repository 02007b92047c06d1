package com.belralio.app.android.activities;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HttpCallback;

/**
 * Receives the study site catalogue (the Studys JSON) and keeps it, then asks the router which
 * sites this terminal may open. WebsiteListCallback takes names and pictures from the catalogue.
 */
class AllowedWebsiteUrlCallback implements HttpCallback {

	final AllowedWebsiteActivity activity;

	AllowedWebsiteUrlCallback(AllowedWebsiteActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		LogUtil.d("ender", "studys json = " + response);
		AppUtils.saveStudysJson(activity.app, response);
		AppConfig.saveStudyWebSiteList(response, activity);
		activity.syncWebsites(0);
	}

	/**
	 * The catalogue kept from an earlier load is used instead.
	 */
	@Override
	public void onFailure() {
		activity.syncWebsites(0);
	}
}
