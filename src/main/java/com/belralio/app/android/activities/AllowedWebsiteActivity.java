/*
 * Lists the sites that one device on the router may visit and keeps that list in step with the
 * router. The device is named by the terminal_mac extra; loadWebsites fetches the site catalogue
 * over HTTP, syncWebsites asks the router for the device's current list, and confirmDelete asks
 * before one is removed. When a screen started with REQUEST_ADD_WEBSITE returns, the list is
 * fetched again.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belralio.app.android.adapter.SimpleStudySiteAdapter;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.StudySite;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HttpUtils;
import com.belralio.app.company.android.R;

import java.util.ArrayList;
import java.util.List;

public class AllowedWebsiteActivity extends BaseActivity {

	private ImageView backButton;
	private TextView saveButton;
	ListView websiteList;

	String terminalMac;
	int[] selectedIds;
	SimpleStudySiteAdapter websiteAdapter;
	
	private static final int REQUEST_ADD_WEBSITE = 11;
	List<StudySite> sites = new ArrayList<StudySite>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.allowed_websites);
		
		if (!AppConfig.getInstance().isTestMode()) {
			// 非测试模式下隐藏演示入口
			((ImageView) findViewById(R.id.show_chuyun)).setVisibility(View.GONE);
		}
		
		setupToolbar();

		// 关联设备MAC地址
		terminalMac = getIntent().getStringExtra("terminal_mac");

		serviceCallback = new AllowedWebsiteServiceCallback(this);
	}

	final void loadWebsites() {
		AppUtils.showLoading(this);
		HttpUtils.getAsync(AppConfig.getInstance().getStudysJsonUrl(this),
				new AllowedWebsiteUrlCallback(this));
	}
	
	final void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		saveButton = (TextView) findViewById(R.id.save);
		websiteList = (ListView) findViewById(R.id.website_list);
		
		backButton.setOnClickListener(new AllowedWebsiteBackClickListener(this));
		saveButton.setOnClickListener(new AllowedWebsiteSaveClickListener(this));
	}
	
	/**
	 * operation is only handed on to WebsiteListCallback, which decides what to do with the
	 * fetched list; onActivityResult passes 0.
	 */
	final void syncWebsites(int operation) {
		AppUtils.showLoading(this);

		RouterApi.getInstance().dumpHostStudyUrl(
				AppConfig.getInstance().getDeviceId(this), service,
				terminalMac, new WebsiteListCallback(this, operation));
	}
	
	final void confirmDelete(StudySite site, int index) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.del_tips));
		// The name is URL-decoded for display, so %20 shows as a space.
		builder.setMessage(getString(R.string.confirm_to_del_website) + " " + 
				Uri.decode(site.getName()) + "?");
		builder.setPositiveButton(R.string.confirm, 
				new WebsiteDeleteClickListener(this, site, index));
		builder.setNegativeButton(R.string.cancel, 
				new DeleteCancelClickListener(this));
		builder.show();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Refreshes on any result code, so a cancelled add screen also triggers a fetch.
		if (requestCode == REQUEST_ADD_WEBSITE) {
			// 刷新当前列表
			syncWebsites(0);
		}
	}
}
