/*
 * Opens ShowTerminalActivity for a tapped terminal group, passing the terminal as JSON and whether
 * its MAC matches the fragment's currentVersion.
 */
package com.belralio.app.android.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.activities.ShowTerminalActivity;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.Terminal;

import java.util.Locale;

class GroupClickListener
        implements ExpandableListView.OnGroupClickListener
{
    final MainFragment owner;

    GroupClickListener(MainFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id)
    {
        // Nothing opens while the session flag is set, but the click is still consumed below.
        if (!AppConfig.getInstance().isSessionValid())
        {
            Terminal terminal = this.owner.terminalAdapter.getTerminal(groupPosition);
            // The MAC is uppercased with the default locale before an exact match, e.g. "aa:bb"
            // becomes "AA:BB", so currentVersion must be uppercase to match.
            boolean isLocal = terminal.getMac().toUpperCase(Locale.getDefault()).equals(this.owner.currentVersion);
            Intent intent = new Intent(this.owner.getActivity(), ShowTerminalActivity.class);
            intent.putExtra("rule_object", JSON.toJSONString(terminal));
            intent.putExtra("is_local_terminal", isLocal);
            this.owner.startActivity(intent);
        }
        // Returning true consumes the click, so tapping a group never triggers the list's default
        // expand or collapse.
        return true;
    }
}
