/*
 * Blocks network image loading in the WebView of NoticeWebActivitty when the loading helper calls
 * onDone; NoticeWebViewClient lifts the block once a page finishes.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.utils.Callback;

class NoticeWebBlockImagesCallback implements Callback {

    final NoticeWebViewClient listener;

    NoticeWebBlockImagesCallback(NoticeWebViewClient listener) {
        this.listener = listener;
    }

    @Override
    public void onDone() {
        listener.activity.webView.getSettings().setBlockNetworkImage(true);
    }
}
