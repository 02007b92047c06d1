/*
 * Ends a clear-history request: hides the loading indicator and, on result code 0, queues one
 * immediate data refresh on the fragment.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ClearReconnectCallback implements ResultCallback {
    final MainFragment fragment;

    ClearReconnectCallback(MainFragment f0) {
        fragment = f0;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        // Hidden on every result code, so a failed request still removes the loading indicator.
        AppUtils.hideLoading();
        if (resultCode == 0) {
            fragment.mainHandler.removeMessages(MainFragment.MSG_WHAT_REFRESH_DATA);
            fragment.mainHandler.sendEmptyMessage(MainFragment.MSG_WHAT_REFRESH_DATA);
        }
    }
}
