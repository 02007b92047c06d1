/*
 * Manages page loads in the WebView of NoticeWebActivitty: each page start shows a loading
 * indicator and hides the WebView, and each page finish shows the WebView again, hides the
 * indicator and re-enables network images.
 */
package com.belralio.app.android.activities;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belralio.app.android.utils.AppUtils;

class NoticeWebViewClient extends WebViewClient {

    final NoticeWebActivitty activity;

    NoticeWebViewClient(NoticeWebActivitty activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        AppUtils.showLoadingWithCallback(activity, new NoticeWebBlockImagesCallback(this));

        activity.webView.setVisibility(View.GONE);
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link loads inside this same WebView; returning true tells the WebView not to
        // handle the URL itself.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.webView.setVisibility(View.VISIBLE);

        AppUtils.hideLoading();
        activity.webView.getSettings().setBlockNetworkImage(false);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Only the indicator is cleared on error; the WebView stays hidden until a page finishes.
        AppUtils.hideLoading();
    }
}
