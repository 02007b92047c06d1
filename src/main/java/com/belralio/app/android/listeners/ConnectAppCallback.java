/*
 * Queues one immediate refresh on the fragment once a connect-app request reports result code 0;
 * other codes are ignored.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.services.ResultCallback;

class ConnectAppCallback implements ResultCallback {
    final AppDialogClickListener owner;

    ConnectAppCallback(AppDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        if (resultCode == 0) {
            // Pending refresh messages are dropped first so only one refresh is left in the queue.
            owner.fragment.mainHandler.removeMessages(MainFragment.MSG_WHAT_REFRESH_DATA);
            owner.fragment.mainHandler.sendEmptyMessage(MainFragment.MSG_WHAT_REFRESH_DATA);
        }
    }
}
