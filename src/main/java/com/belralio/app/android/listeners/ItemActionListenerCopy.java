/*
 * Passes each mode click from TerminalAppAdapter straight to MainFragment.showSwitchModePopup with
 * the same MAC, mode and anchor view, adding no logic of its own.
 */
package com.belralio.app.android.listeners;

import android.view.View;

import com.belralio.app.android.adapter.TerminalAppAdapter;

class ItemActionListenerCopy
        implements TerminalAppAdapter.OnModeClickListener
{
    final MainFragment owner;

    ItemActionListenerCopy(MainFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onModeClick(String mac, int mode, View view)
    {
        this.owner.showSwitchModePopup(mac, mode, view);
    }
}
