/*
 * Stops the fragment's countdown timer when there is one and sets the refreshing flag for any
 * result; only result code 0 goes on to reload the data.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.services.ResultCallback;

class CancelTimerResultCallback implements ResultCallback {
    final MainFragment fragment;

    CancelTimerResultCallback(MainFragment f0) {
        fragment = f0;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        // A null timer skips both the cancel and the flag change.
        if (fragment.timer != null) {
            fragment.timer.cancel();
            fragment.refreshing = true;
        }
        if (resultCode == 0) {
            fragment.refreshData();
        }
    }
}
