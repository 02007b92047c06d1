/*
 * When a row's set button is clicked, opens port settings for the terminal bound to that row by
 * handing the adapter the terminal and its MAC.
 */
package com.belralio.app.android.adapter;

import android.view.View;

import com.belralio.app.android.entities.Terminal;

class TerminalSetClickListener implements View.OnClickListener {
    final TerminalListAdapter parent;

    private final Terminal terminal;

    TerminalSetClickListener(TerminalListAdapter parent, Terminal terminal) {
        this.parent = parent;
        this.terminal = terminal;
    }

    @Override
    public void onClick(final View v) {
        parent.openPortSettings(terminal.getMac(), terminal);
    }
}
