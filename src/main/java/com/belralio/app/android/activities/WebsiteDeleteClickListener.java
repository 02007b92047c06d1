package com.belralio.app.android.activities;

import android.content.DialogInterface;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.utils.AppUtils;

/**
 * Confirm button of the delete dialog: the row goes at once and the router is told to drop the
 * site (host_study_url act=del); WebsiteListCallback then reloads the list from the router.
 */
class WebsiteDeleteClickListener implements DialogInterface.OnClickListener {

	final AllowedWebsiteActivity activity;
	private final StudySite site;
	private final int index;

	WebsiteDeleteClickListener(AllowedWebsiteActivity activity, StudySite site, int index) {
		this.activity = activity;
		this.site = site;
		this.index = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.sites.remove(index);
		activity.websiteAdapter.notifyDataSetChanged();
		AppUtils.showLoading(activity);
		RouterApi.getInstance().setHostStudyUrl(
				AppConfig.getInstance().getDeviceId(activity), activity.service,
				activity.terminalMac, false, site.getId(), site.getName(), site.getUrl(),
				new WebsiteListCallback(activity, WebsiteListCallback.OPERATION_DELETE));
	}
}
