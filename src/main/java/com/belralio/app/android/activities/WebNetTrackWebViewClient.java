/*
 * WebView client for the track page that manages the loading indicator, network-image blocking,
 * and which of the WebView and error layout is visible. A page start hides both views, blocks
 * images and starts a loader with a WebNetTrackPageLoadCallback. onReceivedError hides the loader,
 * records the failure and shows the error layout. onPageFinished hides the loader, unblocks images
 * and shows the WebView only when no error was recorded. Every link is loaded inside the same
 * WebView.
 */
package com.belralio.app.android.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belralio.app.android.utils.AppUtils;

class WebNetTrackWebViewClient extends WebViewClient {

    final WebNetTrackActivitty activity;

    /**
     * Reset at each page start, so an error affects only the visibility handling of the load it
     * happened in.
     */
    private boolean pageError;

    WebNetTrackWebViewClient(WebNetTrackActivitty activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        pageError = false;
        activity.webView.getSettings().setBlockNetworkImage(true);
        AppUtils.showLoadingWithCallback(activity.context, new WebNetTrackPageLoadCallback(this));
        activity.errorLayout.setVisibility(View.GONE);
        // The WebView stays hidden until onPageFinished makes it visible again after an error-free load.
        activity.webView.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.GONE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (!pageError) {
            activity.webView.setVisibility(View.VISIBLE);
        }
        AppUtils.hideLoading();
        activity.webView.getSettings().setBlockNetworkImage(false);
        if (!pageError) {
            activity.errorLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
            String description, String failingUrl) {
        AppUtils.hideLoading();
        pageError = true;
        activity.errorLayout.setVisibility(View.VISIBLE);
    }

}
