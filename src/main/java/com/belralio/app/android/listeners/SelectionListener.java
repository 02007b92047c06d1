package com.belralio.app.android.listeners;

import com.belralio.app.android.adapter.TerminalAppAdapter;

/**
 * Tracks expanded terminals by MAC rather than by list position.
 */
class SelectionListener
        implements TerminalAppAdapter.OnExpandListener
{
    final MainFragment owner;

    SelectionListener(MainFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onExpandChanged(boolean expanded, String mac)
    {
        if (expanded)
        {
            this.owner.expandedMacs.add(mac);
            return;
        }
        this.owner.expandedMacs.remove(mac);
    }
}
