/*
 * Drives the love track page's loading states. Page start hides the web view and the error layout,
 * blocks network images and shows loading with a PageLoadRunnable. An error shows the error
 * layout, and page finish reveals the page unless the error layout is up.
 */
package com.belralio.app.android.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belralio.app.android.utils.AppUtils;

class WebLoveViewClient extends WebViewClient {
	WebLoveViewClient(final WebLoveTrackActivitty self) {
		this.activity = self;
	}

	final WebLoveTrackActivitty	activity;

	/**
	 * Network images are unblocked only after the page has finished, then, unless an error was
	 * reported, the page and the error layout are switched.
	 */
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// onPageStarted sets errorLayout GONE, so it is VISIBLE here only if onReceivedError ran
		// since then. In that case the web view stays hidden and the error layout stays shown.
		final boolean failed = activity.errorLayout.getVisibility() == View.VISIBLE;
		if (!failed) {
			activity.webView.setVisibility(View.VISIBLE);
		}
		activity.webView.getSettings().setBlockNetworkImage(false);
		AppUtils.hideLoading();
		if (!failed) {
			activity.errorLayout.setVisibility(View.GONE);
		}
	}

	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		AppUtils.hideLoading();
		activity.errorLayout.setVisibility(View.VISIBLE);
	}

	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.webView.getSettings().setBlockNetworkImage(true);
		AppUtils.showLoadingWithCallback(activity.context, new PageLoadRunnable(this));
		activity.errorLayout.setVisibility(View.GONE);
		activity.webView.setVisibility(View.GONE);
		super.onPageStarted(view, url, favicon);
	}
}
