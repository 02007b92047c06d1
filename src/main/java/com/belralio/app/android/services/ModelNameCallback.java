/*
 * Passes a model-name reply to BelraLioApplication.parseLimitResponse. A failure reports -1 with
 * null data to the service's general callback if it is set, leaving loginCallback untouched.
 */
package com.belralio.app.android.services;

import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.utils.HttpCallback;

class ModelNameCallback implements HttpCallback {

    final MainService service;
    private final BelraLioApplication application;

    ModelNameCallback(MainService service, BelraLioApplication application) {
        this.service = service;
        this.application = application;
    }

    @Override
    public void onSuccess(String s) {
        BelraLioApplication.parseLimitResponse(application, s);
    }

    @Override
    public void onFailure() {
        if (service.callback != null) {
            service.callback.onResult(-1, null);
        }
    }
}
