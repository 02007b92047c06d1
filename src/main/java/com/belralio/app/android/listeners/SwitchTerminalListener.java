/*
 * Opens the terminal chooser for the list and names captured when refreshTerminal created this
 * listener. The names must stay in the same order as the terminals, because the dialog position
 * picks the terminal.
 */
package com.belralio.app.android.listeners;

import android.view.View;

import java.util.List;

class SwitchTerminalListener implements View.OnClickListener {
    final RestrictFragment fragment;
    private final List terminals;
    private final String[] terminalNames;

    SwitchTerminalListener(RestrictFragment fragment, List terminals, String[] terminalNames) {
        this.fragment = fragment;
        this.terminals = terminals;
        this.terminalNames = terminalNames;
    }

    @Override
    public void onClick(View view) {
        fragment.showTerminalDialog(terminals, terminalNames);
    }
}
