/*
 * Discards the outcome of an HTTP request: both success and failure are ignored, producing no
 * report and no log.
 */
package com.belralio.app.android.device;

import com.belralio.app.android.utils.HttpCallback;

class NoOpCallback implements HttpCallback {
    final RouterApi manager;

    NoOpCallback(RouterApi manager) { this.manager = manager; }

    @Override
    public void onSuccess(String response) {

    }

    @Override
    public void onFailure() {

    }
}
