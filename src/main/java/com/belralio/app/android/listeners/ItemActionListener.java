/*
 * Forwards a mode tap from a TerminalAppAdapter row, with the terminal MAC, its mode and the
 * tapped view, to the fragment's showSwitchModePopup.
 */
package com.belralio.app.android.listeners;

import android.view.View;

import com.belralio.app.android.adapter.TerminalAppAdapter;

class ItemActionListener
        implements TerminalAppAdapter.OnModeClickListener
{
    final MainFragment owner;

    ItemActionListener(MainFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onModeClick(String mac, int mode, View view)
    {
        this.owner.showSwitchModePopup(mac, mode, view);
    }
}
