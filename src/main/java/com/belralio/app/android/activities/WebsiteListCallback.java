package com.belralio.app.android.activities;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.adapter.SimpleStudySiteAdapter;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.DataEntitiy;
import com.belralio.app.android.entities.MannualWebsiteResponse;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.util.List;

/**
 * Router replies about one terminal's allowed sites. operation 0: the reply of host_study_url
 * dump, {"study_url":[{"id","name","url"}]} (the shape of the router's study_url lists), which
 * replaces the list. operation 1: the reply of a delete, {"error":N}, after which the list is
 * fetched again.
 */
class WebsiteListCallback implements ResultCallback {

	static final int OPERATION_LIST = 0;
	static final int OPERATION_DELETE = 1;

	final AllowedWebsiteActivity activity;
	private final int operation;

	WebsiteListCallback(AllowedWebsiteActivity activity, int operation) {
		this.activity = activity;
		this.operation = operation;
	}

	@Override
	public void onResult(int code, Object data) {
		AppUtils.hideLoading();
		LogUtil.d("ender", "host study url operation = " + operation + " data = " + data);
		if (0 != code) {
			AppUtils.showToast(activity, false, activity.getString(R.string.net_work_failed));
			return;
		}
		if (operation == OPERATION_DELETE) {
			DataEntitiy result = null;
			try {
				result = JSON.parseObject((String) data, DataEntitiy.class);
			} catch (JSONException e) {
			}
			if (result == null || result.getError() != 0) {
				AppUtils.showToast(activity, false, "删除失败");
			}
			// The router's list is shown either way, so a failed delete brings the site back.
			activity.syncWebsites(OPERATION_LIST);
			return;
		}

		List<StudySite> entries = null;
		try {
			MannualWebsiteResponse response = JSON.parseObject((String) data, MannualWebsiteResponse.class);
			if (response != null && response.getStudy_url() != null) {
				entries = JSON.parseArray(response.getStudy_url(), StudySite.class);
			}
		} catch (JSONException e) {
		}
		activity.sites.clear();
		if (entries != null) {
			// A site of the catalogue is shown with its picture and description; a site typed in
			// by hand is not in it and shows its url.
			List<StudySite> catalogue = AppConfig.getStudyWebSiteList(activity);
			for (StudySite entry : entries) {
				StudySite shown = entry;
				if (catalogue != null) {
					for (StudySite site : catalogue) {
						if (site.getId() == entry.getId()) {
							shown = site;
							break;
						}
					}
				}
				activity.sites.add(shown);
			}
		}
		// The add screen marks these ids as added.
		activity.selectedIds = new int[activity.sites.size()];
		for (int i = 0; i < activity.sites.size(); i++) {
			activity.selectedIds[i] = activity.sites.get(i).getId();
		}
		if (activity.websiteAdapter == null) {
			activity.websiteAdapter = new SimpleStudySiteAdapter(activity, activity.sites);
			activity.websiteList.setAdapter(activity.websiteAdapter);
			activity.websiteList.setOnItemClickListener(new WebsiteItemClickListener(activity));
		} else {
			activity.websiteAdapter.notifyDataSetChanged();
		}
	}
}
