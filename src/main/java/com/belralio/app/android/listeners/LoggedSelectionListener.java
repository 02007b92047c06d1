/*
 * Tracks expanded terminals by adding a MAC to the fragment's expandedMacs on expand and removing
 * it on collapse, logging each change.
 */
package com.belralio.app.android.listeners;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.adapter.TerminalAppAdapter;

class LoggedSelectionListener
        implements TerminalAppAdapter.OnExpandListener
{
    final MainFragment owner;

    LoggedSelectionListener(MainFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onExpandChanged(boolean expanded, String mac)
    {
        LogUtil.d("lumi offline4");
        if (expanded)
        {
            this.owner.expandedMacs.add(mac);
            return;
        }
        this.owner.expandedMacs.remove(mac);
    }
}
