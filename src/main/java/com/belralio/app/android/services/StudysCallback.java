/*
 * Stores a study-site list reply in two places: the raw JSON through AppUtils.saveStudysJson and
 * the site list through AppConfig.saveStudyWebSiteList. A failure reports -1 with null data to the
 * service's general callback if one exists.
 */
package com.belralio.app.android.services;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HttpCallback;

class StudysCallback implements HttpCallback {

    final MainService service;
    private final BelraLioApplication application;

    StudysCallback(MainService service, BelraLioApplication application) {
        this.service = service;
        this.application = application;
    }


    @Override
    public void onSuccess(String s) {
        // The raw reply is saved first, and both saves receive the same unvalidated string.
        AppUtils.saveStudysJson(application, s);
        AppConfig.saveStudyWebSiteList(s, service.getBaseContext());
    }

    @Override
    public void onFailure() {
        if (service.callback != null) {
            service.callback.onResult(-1, null);
        }
    }
}
