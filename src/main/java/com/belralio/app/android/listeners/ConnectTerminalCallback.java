/*
 * After a terminal connect request returns result code 0, asks the fragment's handler for a single
 * immediate data refresh.
 */
package com.belralio.app.android.listeners;

import com.belralio.app.android.services.ResultCallback;

class ConnectTerminalCallback implements ResultCallback {
    final TerminalDialogClickListener owner;

    ConnectTerminalCallback(TerminalDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int resultCode, Object data) {
        if (resultCode == 0) {
            // Removing queued refreshes before posting avoids running a delayed refresh on top of
            // this one.
            owner.fragment.mainHandler.removeMessages(MainFragment.MSG_WHAT_REFRESH_DATA);
            owner.fragment.mainHandler.sendEmptyMessage(MainFragment.MSG_WHAT_REFRESH_DATA);
        }
    }
}
