/*
 * Shows a web page inside the app, taking its address and title from the launching Intent's "url"
 * and "name" extras. onCreate reads both extras before initViews, so the title and the page load
 * can see them. A missing or empty title leaves the layout's text, and a missing or empty address
 * loads nothing. Back-button, long-press and page-navigation handling are passed to separate
 * listener classes, each given this activity.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.company.android.R;

public class NoticeWebActivitty extends BaseActivity {
	private ImageView backButton;
	private TextView nameText;
	private String url;
	private String name;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_ad_notice);
		setupToolbar();
		url = getIntent().getStringExtra("url");
		name = getIntent().getStringExtra("name");
		initViews();
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		nameText = (TextView) findViewById(R.id.tv_name);
		if (name != null && name.length() > 0) {
			nameText.setText(name);
		}

		backButton.setOnClickListener(new NoticeWebCloseClickListener(this));

		webView = (WebView) findViewById(R.id.web_love_track);
		WebSettings webSettings = webView.getSettings();
		// JavaScript is turned on, and the wide viewport lets the page lay itself out by its own
		// viewport settings.
		webSettings.setJavaScriptEnabled(true);
		webView.requestFocus();
		webSettings.setUseWideViewPort(true);
		webView.setOnLongClickListener(new NoticeWebLongClickListener(this));
		webView.setWebViewClient(new NoticeWebViewClient(this));

		if (url != null && url.length() > 0) {
			webView.loadUrl(url);
		}
	}
}
