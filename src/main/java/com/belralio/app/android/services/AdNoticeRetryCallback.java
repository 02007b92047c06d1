/*
 * Handles the ad-notice reply requested by ConfigFetchCallback and stores the parsed notices on
 * the application. Ads are disabled whenever the reply is empty, fails to parse, or the request
 * itself fails.
 */
package com.belralio.app.android.services;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.AdNotice;
import com.belralio.app.android.utils.HttpCallback;

import java.util.List;

import org.json.JSONObject;

class AdNoticeRetryCallback implements HttpCallback {
    final ConfigFetchCallback parentCallback;
    private final BelraLioApplication application;

    AdNoticeRetryCallback(ConfigFetchCallback configFetchCallback, BelraLioApplication application) {
        this.parentCallback = configFetchCallback;
        this.application = application;
    }

    @Override
    public void onSuccess(String rsp) {
        // The flag is set to true first, so the empty-list branch and the catch must each reset it
        // to false.
        application.setShowAd(true);
        try {
            JSONObject json = new JSONObject(rsp);
            // getString throws on a missing "index" key. A JSON array that parses to an empty list
            // also counts as no notices.
            String s = json.getString("index");
            List<AdNotice> adNotices = JSON.parseArray(s, AdNotice.class);
            if (adNotices != null && adNotices.size() > 0) {
                application.setAdNotices(adNotices);
            } else {
                application.setShowAd(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            application.setShowAd(false);
        }
    }

    @Override
    public void onFailure() {
        application.setShowAd(false); // disable ad.
    }
}
