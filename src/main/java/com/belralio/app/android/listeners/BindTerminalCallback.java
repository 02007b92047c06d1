/*
 * Queues a single immediate data refresh on the fragment after a terminal bind request returns
 * result code 0; other codes leave the screen as it is.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.services.ResultCallback;

class BindTerminalCallback implements ResultCallback {
    final TerminalDialogClickListener owner;

    BindTerminalCallback(TerminalDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        if (resultCode == 0) {
            // Clearing queued refresh messages before sending keeps at most one refresh waiting
            // instead of stacking duplicates.
            owner.fragment.mainHandler.removeMessages(MainFragment.MSG_WHAT_REFRESH_DATA);
            owner.fragment.mainHandler.sendEmptyMessage(MainFragment.MSG_WHAT_REFRESH_DATA);
        }
    }
}
