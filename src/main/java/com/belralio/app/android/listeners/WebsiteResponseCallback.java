/*
 * Reads the manual website reply on result code 0 and passes its study url to the application's
 * parser; an unparsable or empty reply only logs an error.
 */
package com.belralio.app.android.listeners;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.MannualWebsiteResponse;
import com.belralio.app.android.services.ResultCallback;

class WebsiteResponseCallback implements ResultCallback {
    final MainFragment fragment;

    WebsiteResponseCallback(MainFragment f0) {
        fragment = f0;
    }

    @Override
    public void onResult(final int resultCode, final Object data) {
        if (resultCode == 0) {
            MannualWebsiteResponse response = null;
            try {
                // A JSON error leaves response null, which leads to the log line below instead of
                // the parser.
                response = JSON.parseObject((String) data, MannualWebsiteResponse.class);
            } catch (JSONException e) {
                // just skip
            }
            if (response != null) {
                BelraLioApplication.parseStudyResponse(fragment.application, response.getStudy_url());
            } else {
                Log.e("devlog", "MannualWebsiteResponse==null");
            }
        }
    }
}
