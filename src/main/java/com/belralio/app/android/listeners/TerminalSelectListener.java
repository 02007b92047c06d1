/*
 * Applies a choice from the terminal dialog. It stores the chosen index in selectedIndex and shows
 * that terminal's apps, name and icon.
 */
package com.belralio.app.android.listeners;

import android.content.DialogInterface;

import com.belralio.app.android.adapter.AppAdapter;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;

import java.util.List;

class TerminalSelectListener implements DialogInterface.OnClickListener {
    final RestrictFragment fragment;
    private final List terminals;

    TerminalSelectListener(RestrictFragment fragment, List terminals) {
        this.fragment = fragment;
        this.terminals = terminals;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Position i indexes the list captured when the dialog was built, the same list the names
        // array was built from.
        fragment.selectedIndex = i;
        Terminal terminal = (Terminal) terminals.get(i);
        // A new adapter replaces the old one instead of a setApps call, so later in-place updates
        // from refreshTerminal act on this new adapter.
        fragment.appAdapter = new AppAdapter(fragment.activity, terminal.getApps());
        fragment.appList.setAdapter(fragment.appAdapter);
        fragment.terminalName.setText(AppUtils.getTerminalDisplayName(fragment.activity, terminal));
        fragment.terminalIcon.setImageResource(AppUtils.getTerminalIconRes(fragment.activity, terminal));
        dialogInterface.dismiss();
    }
}
