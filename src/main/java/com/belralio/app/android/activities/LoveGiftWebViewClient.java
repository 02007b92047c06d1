/*
 * Drives the love-gift WebView's loading and error display. Each page start hides both the page
 * and the error layout, blocks network images and shows a loading indicator, and a reported error
 * sets loadFailed. When the page finishes, it shows either the page or the error layout, unblocks
 * images and hides the indicator.
 */
package com.belralio.app.android.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belralio.app.android.utils.AppUtils;

class LoveGiftWebViewClient extends WebViewClient {
	final LoveGiftActivity activity;
	/**
	 * Reset at every page start and set by onReceivedError; onPageFinished reads it to choose
	 * between the page and the error layout.
	 */
	boolean loadFailed;
	LoveGiftWebViewClient(LoveGiftActivity activity){
		this.activity=activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.webView.getSettings().setBlockNetworkImage(true);
		AppUtils.showLoadingWithCallback(activity.context,
				new LoveGiftPageLoadCallback(this));

		loadFailed = false;
		activity.errorLayout.setVisibility(View.GONE);
		activity.webView.setVisibility(View.GONE);
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.webView.setVisibility(loadFailed ? View.GONE : View.VISIBLE);
		activity.webView.getSettings().setBlockNetworkImage(false);
		AppUtils.hideLoading();
		activity.errorLayout.setVisibility(loadFailed ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		AppUtils.hideLoading();
		loadFailed = true;
		activity.errorLayout.setVisibility(View.VISIBLE);
	}

}
