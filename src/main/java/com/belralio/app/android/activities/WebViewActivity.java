package com.belralio.app.android.activities;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.belralio.app.company.android.R;

/**
 * Plain web page opened from Discover in non-company builds (the "示例商城" entry). Links open
 * inside the page through WebViewActivityClient; the back button closes the screen.
 */
public class WebViewActivity extends BaseActivity {

	/** The same shop page that ShopLinkClickListener opens for an ordinary router. */
	private static final String SHOP_URL = "http://www.shop.example/";

	WebView webView;
	private ImageView backButton;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web_view);
		setupToolbar();

		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new WebViewCloseListener(this));

		webView = (WebView) findViewById(R.id.web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewActivityClient(this));
		webView.loadUrl(SHOP_URL);
	}
}
