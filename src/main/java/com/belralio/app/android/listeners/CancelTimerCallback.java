/*
 * Stops the fragment's countdown timer, if one exists, and marks the fragment as refreshing,
 * whatever the result; on result code 0 it also reloads the fragment's data.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.services.ResultCallback;

class CancelTimerCallback implements ResultCallback {
    final MainFragment fragment;

    CancelTimerCallback(MainFragment f0) {
        fragment = f0;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        // With no timer, the refreshing flag is left unchanged.
        if (fragment.timer != null) {
            fragment.timer.cancel();
            fragment.refreshing = true;
        }
        if (resultCode == 0) {
            fragment.refreshData();
        }
    }
}
