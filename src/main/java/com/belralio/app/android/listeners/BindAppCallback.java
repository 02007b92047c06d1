/*
 * Queues one immediate data refresh on the fragment when a bind-app request ends with result code
 * 0; any other code is ignored.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.services.ResultCallback;

class BindAppCallback implements ResultCallback {
    final AppDialogClickListener owner;

    BindAppCallback(AppDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        if (resultCode == 0) {
            // Pending refresh messages are removed first, so an earlier queued or delayed refresh
            // collapses into this single immediate one.
            owner.fragment.mainHandler.removeMessages(MainFragment.MSG_WHAT_REFRESH_DATA);
            owner.fragment.mainHandler.sendEmptyMessage(MainFragment.MSG_WHAT_REFRESH_DATA);
        }
    }
}
