/*
 * Handles the result of a feedback send from Feedback2Activity. The AppUtils loading indicator is
 * hidden first. Result code 0 shows a success toast and closes the screen, while any other code
 * shows a server-failure toast and leaves the input open for another try.
 */
package com.belralio.app.android.activities;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class Feedback2ResultCallback implements ResultCallback {
    final Feedback2Activity activity;

    Feedback2ResultCallback(Feedback2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object response) {
        AppUtils.hideLoading();
        if (resultCode == 0) {
            AppUtils.showToast(activity, true, activity.getString(R.string.feed_back_succeed));
            activity.finish();
        } else {
            AppUtils.showToast(activity, false, activity.getString(R.string.server_failed));
        }
    }
}
