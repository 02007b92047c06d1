/*
 * When the service binds, stores it on the study-mode activity and then builds its views; no data
 * is loaded here.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.MainService;

// 学习模式服务回调

class StudyModeServiceListener implements BaseActivity.ServiceCallback {

    final ConfigStudyModeActivity activity;

    StudyModeServiceListener(ConfigStudyModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceReady(MainService service) {
        activity.service = service;
        activity.initViews();
    }
}
