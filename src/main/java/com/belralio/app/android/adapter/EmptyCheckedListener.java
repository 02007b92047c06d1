/*
 * Ignores every check change it receives and only holds a reference to its TerminalAdapter2 owner.
 */
package com.belralio.app.android.adapter;

import android.widget.CompoundButton;

class EmptyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final TerminalAdapter2 owner;

    EmptyCheckedListener(TerminalAdapter2 owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // Do nothing.
    }
}
