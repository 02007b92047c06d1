/*
 * Shows, in a WebView, a page whose address is built from the stored device id, and offers to
 * share it. onCreate prepares the titles and that address, then installs a service-bound listener.
 * bindViews wires the back, share and error views, sets up the WebView and loads the page.
 * showErrorPage swaps the WebView for the error layout, and showShareDialog builds a four-entry
 * share dialog for a given URL.
 */
package com.belralio.app.android.activities;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.umeng.socialize.controller.UMSocialService;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

/**
 * Web page of the bound router's love track, with sharing.
 */
public class WebLoveTrackActivitty extends BaseActivity {

	/** 上网足迹页面地址 */
	private static final String loveTrackPageUrl = "http://static.vendor.example/app/lovetrack.html?id=";

	WebView webView;
	View errorLayout;
	UMSocialService socialService;
	String loveTrackTitle;
	String shareTitle;
	String shareUrl;
	boolean hasLoaded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_love_track);
		setupToolbar();
		loveTrackTitle = getString(R.string.web_love_track_title);
		shareTitle = getString(R.string.web_love_track_share_title);
		// The device id is appended after the query's "id=", so an id of 12 ends the address with
		// "id=12".
		shareUrl = loveTrackPageUrl + AppConfig.getInstance().getDeviceId(this);
		serviceCallback = new WebLoveServiceBoundListener(this);
	}

	/**
	 * Sets the social service on the activity passed in, not on this one.
	 */
	final void shareToPlatforms(WebLoveTrackActivitty activity) {
		activity.socialService = AppUtils.socialService(activity, "com.umeng.share");
	}

	@SuppressLint("SetJavaScriptEnabled")
	final void bindViews() {
		ImageView backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new WebLoveFinishClickListener(this));
		ImageView shareButton = (ImageView) findViewById(R.id.share);
		shareButton.setOnClickListener(new WebLoveReloadClickListener(this));
		errorLayout = findViewById(R.id.error_layout);
		errorLayout.setOnClickListener(new WebLoveClickListener(this));

		webView = (WebView) findViewById(R.id.web_love_track);
		WebSettings webSettings = webView.getSettings();
		// JavaScript is switched on for the page; the SuppressLint annotation covers the lint
		// warning this raises.
		webSettings.setJavaScriptEnabled(true);
		// Lets the WebView use the page's own viewport width instead of fitting it to the screen.
		webSettings.setUseWideViewPort(true);
		webView.requestFocus();
		webView.setOnLongClickListener(new WebLoveLongClickListener(this));
		webView.setWebViewClient(new WebLoveViewClient(this));
		loadTrackPage();
	}

	final void loadTrackPage() {
		LogUtil.d("webtrack", "love track url = " + shareUrl);
		// Loads shareUrl itself, so the page shown and the address built for sharing are the same.
		webView.loadUrl(shareUrl);
	}

	final void showErrorPage() {
		// errorLayout and webView are only assigned in bindViews, so this must not run before
		// bindViews.
		webView.setVisibility(View.GONE);
		errorLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * show() comes before setContentView: an AlertDialog installs its own layout when first shown.
	 */
	final void showShareDialog(String url) {
		AlertDialog shareDialog = new AlertDialog.Builder(this).create();
		shareDialog.show();
		View view = getLayoutInflater().inflate(R.layout.share_track_dialog, null);
		TextView weixinText = (TextView) view.findViewById(R.id.weixin);
		TextView circleText = (TextView) view.findViewById(R.id.weixin_circle);
		TextView qqText = (TextView) view.findViewById(R.id.qq);
		TextView sinaText = (TextView) view.findViewById(R.id.sina);
		weixinText.setOnClickListener(new WeixinShareClickListener(this, shareDialog, url));
		circleText.setOnClickListener(new CircleShareClickListener(this, shareDialog, url));
		qqText.setOnClickListener(new QqShareClickListener(this, shareDialog, url));
		sinaText.setOnClickListener(new SinaShareClickListener(this, shareDialog, url));
		shareDialog.setContentView(view);
		// A tap outside the dialog dismisses it without sharing.
		shareDialog.setCanceledOnTouchOutside(true);
	}
}
