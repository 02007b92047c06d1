/*
 * WebView client that keeps every navigated link inside the same WebView. It loads the URL there
 * and returns true so no other app handles it.
 */
package com.belralio.app.android.activities;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewActivityClient extends WebViewClient {

    final WebViewActivity activity;

    WebViewActivityClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

}
