/*
 * Click handler that ends the WebViewActivity by calling finish on it.
 */
package com.belralio.app.android.activities;

import android.view.View;

class WebViewCloseListener implements View.OnClickListener {

    final WebViewActivity activity;

    WebViewCloseListener(final WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
