/*
 * When MainService is ready, stores it on the share-account activity, builds the views, binds the
 * click listeners and schedules message 100 on updateHandler after 200 ms.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

class ShareServiceReadyListener implements BaseActivity.ServiceCallback {
    final ShareAccountActivity activity;

    ShareServiceReadyListener(ShareAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService service) {
        // The service is set first because the click listeners bound below call activity.service.
        activity.service = service;
        activity.initViews();
        activity.emptyHook();
        activity.bindClickListeners();
        activity.updateHandler.sendEmptyMessageDelayed(100, 200);
    }
}
