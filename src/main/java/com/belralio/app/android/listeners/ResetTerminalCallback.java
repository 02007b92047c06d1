/*
 * Ends a clear-host-history request: hides the loading indicator for every result and, on result
 * code 0, queues one immediate data refresh on the fragment.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class ResetTerminalCallback implements ResultCallback {
    final TerminalDialogClickListener owner;

    ResetTerminalCallback(TerminalDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        AppUtils.hideLoading();
        if (resultCode == 0) {
            // Any queued refresh is removed first so the refresh runs once, right now.
            owner.fragment.mainHandler.removeMessages(MainFragment.MSG_WHAT_REFRESH_DATA);
            owner.fragment.mainHandler.sendEmptyMessage(MainFragment.MSG_WHAT_REFRESH_DATA);
        }
    }
}
