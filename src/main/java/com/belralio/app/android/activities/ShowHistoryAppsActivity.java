/*
 * Loads the apps recorded for one terminal and shows them in a sorted list with names and icons.
 * loadApps asks the router through RouterApi.getHostAppById, and AppsListCallback hands the result
 * to showAppResponse. There, apps whose id falls in the two-million block are named from
 * study-site lists, and all other apps use cached app info or trigger an asynchronous fetch. A
 * result from an activity started with request code 11 reloads the list.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.adapter.AppAdapter;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.AppInfo;
import com.belralio.app.android.entities.AppResponse;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HttpUtils;
import com.belralio.app.company.android.R;

import java.util.Collections;
import java.util.List;

public class ShowHistoryAppsActivity extends BaseActivity {

	private static final int requestCode = 11;
	String terminalMac;
	ListView appListView;
	AppAdapter appAdapter;
	List<App> apps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_history_apps);
		
		if(!AppConfig.getInstance().shouldShowIcon()){
			((ImageView) findViewById(R.id.show_chuyun)).setVisibility(View.GONE);
		}
		
		setupToolbar();
		terminalMac = getIntent().getStringExtra("terminal_mac");
		serviceCallback = new HistoryServiceBindListener(this);
	}

	final void initViews() {
		appListView = (ListView) findViewById(R.id.app_list);
		ImageView backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new HistoryFinishClickListener(this));
	}

	void loadApps() {
		// Without a terminal MAC extra nothing is requested and the list stays empty.
		if (terminalMac != null) {
			AppUtils.showLoading(this);
			RouterApi.getInstance().getHostAppById(AppConfig.getInstance().getDeviceId(this), service,
					terminalMac, null, new AppsListCallback(this));
		}
	}

	void showAppResponse(AppResponse appResponse) {
		String serverUrl = AppConfig.getInstance().getLoginServer(this);
		AppUtils.hideLoading();
		apps = appResponse.getApps();
		if (apps != null) {
			for (App app : apps) {
				// Every app starts with a placeholder name, so an id that matches nothing below
				// still shows a label.
				app.setName("未知应用");
				// Integer division picks ids from 2 000 000 to 2 999 999, for example 2 000 015 /
				// 1 000 000 = 2.
				if (app.getId() / 1000000 == 2) {

					List<StudySite> webSiteList = AppConfig.getInstance().getStudyWebSiteList(this);
					for (StudySite studySite : webSiteList) {
						if (app.getId() == studySite.getId()) {
							app.setIcon(studySite.getImg_url());
							LogUtil.d("wendjia urlasd" + studySite.getImg_url());
							app.setName(studySite.getName());
							break;
						}
					}

					// The application's list is checked second, so a match here overrides the name
					// set above and replaces the icon with a fixed key.
					List<StudySite> studySiteList = ((BelraLioApplication) getApplication()).getStudySites();
					LogUtil.d("wendjia list " + studySiteList);
					for (StudySite studySite : studySiteList) {

						if (studySite.getId() == app.getId()) {
							app.setName(studySite.getName());
							app.setIcon("wendjiaicon");
							break;
						}
					}

				} else {

					String appInfoJson = AppConfig.getInstance().getAppInfo(app.getId(), this);
					if (appInfoJson != null && appInfoJson.length() > 0) {
						AppInfo appInfo = null;
						try {
							appInfo = JSON.parseObject(appInfoJson, AppInfo.class);
						} catch (JSONException ex) {
						}
						// A parse failure is swallowed above and leaves appInfo null, so bad
						// cached JSON is handled like a missing entry and fetched again.
						if (appInfo == null) {
							loadAppInfo(app.getId());
						} else {
							// The icon URL is the login server address followed by the img path
							// from the cached info.
							app.setIcon((new StringBuilder(String.valueOf(serverUrl)).append(appInfo.getImg())).toString());
							app.setName(appInfo.getName());
						}
					} else {
						loadAppInfo(app.getId());
					}
				}
			}
		}

		if (apps != null) {
			// Sorts in place using App's natural ordering, after names are set.
			Collections.sort(apps);
		}
		appAdapter = new AppAdapter(this, apps);
		appListView.setAdapter(appAdapter);
		appListView.setOnItemClickListener(new HistoryAppItemClickListener(this));
	}

	private void loadAppInfo(long appId) {
		String url = AppConfig.getInstance().getAppInfUrl(this) + appId;
		HttpUtils.getAsync(url, new AppInfoResponseCallback(this,appId));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The parameter hides the static field, so the field is named through the class to compare
		// against 11.
		if (requestCode == ShowHistoryAppsActivity.requestCode) {
			loadApps();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
