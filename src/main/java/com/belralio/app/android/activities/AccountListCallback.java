/*
 * Handles the reply to a shared-account list request for ShareAccountActivity. On success it
 * parses the response string as a JSON array and stores it on the activity. It then builds a new
 * ShareAccountAdapter over that array and shows the two dividers only when the list has entries.
 */
package com.belralio.app.android.activities;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;

import com.belralio.app.android.adapter.ShareAccountAdapter;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class AccountListCallback implements ResultCallback {
    final ShareAccountActivity activity;

    AccountListCallback(ShareAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int responseCode, Object response) {
        // Loading is hidden before the code check, so the indicator is dismissed for failure codes
        // too.
        AppUtils.hideLoading();
        if (responseCode == 0) {
            try {
                // A non-zero code leaves the previous array, adapter and divider state as they
                // were, and a malformed body is only logged by the catch below.
                activity.shareAccounts = new JSONArray((String) response);
                activity.accountAdapter = new ShareAccountAdapter(activity,
                        activity.shareAccounts, activity.service, activity.header, activity.activity);
                activity.listView.setAdapter(activity.accountAdapter);
                // With an empty reply such as "[]", getCount is 0 and both dividers are hidden.
                if (activity.accountAdapter.getCount() == 0) {
                    activity.divider1.setVisibility(View.GONE);
                    activity.divider2.setVisibility(View.GONE);
                } else {
                    activity.divider1.setVisibility(View.VISIBLE);
                    activity.divider2.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
