/*
 * Loader callback created by WebNetTrackWebViewClient.onPageStarted for each page load. It decides
 * between a retry and the error page using the activity's urlLoaded flag. That flag lives on the
 * activity, so only one retry is allowed per activity, not one per load.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.utils.Callback;

class WebNetTrackPageLoadCallback implements Callback {

    final WebNetTrackWebViewClient webClient;

    WebNetTrackPageLoadCallback(WebNetTrackWebViewClient webClient) {
        this.webClient = webClient;
    }

    @Override
    public void onDone() {
        // First call reloads the track page, later calls show the error page
        if (!webClient.activity.urlLoaded) {
            webClient.activity.webView.loadUrl(webClient.activity.shareUrl);
            // Set after loadUrl, so the fresh callback that the retried load's onPageStarted
            // creates will see true. This callback only ever sets the flag to true.
            webClient.activity.urlLoaded = true;
        } else {
            webClient.activity.showErrorPage();
        }

    }

}
