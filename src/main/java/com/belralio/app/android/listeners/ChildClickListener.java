/*
 * Opens ShowAppActivity for a tapped child row of the MainFragment's terminal list, passing the
 * app as JSON, the owning terminal's MAC and an is_app_rule flag set to true.
 */
package com.belralio.app.android.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.activities.ShowAppActivity;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.Terminal;

class ChildClickListener
        implements ExpandableListView.OnChildClickListener
{
    final MainFragment owner;

    ChildClickListener(MainFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id)
    {
        // Taps act only while the session flag is false, which RefreshDataCallback sets after each
        // successful page load.
        if (!AppConfig.getInstance().isSessionValid())
        {
            Terminal terminal = this.owner.terminalAdapter.getTerminal(groupPosition);
            Intent intent = new Intent(this.owner.getActivity(), ShowAppActivity.class);
            intent.putExtra("rule_object", JSON.toJSONString(this.owner.terminalAdapter.getApp(groupPosition, childPosition)));
            intent.putExtra("terminal_mac", terminal.getMac());
            intent.putExtra("is_app_rule", true);
            this.owner.startActivity(intent);
        }
        // Returning false leaves the click unconsumed, so the list's own child-click handling
        // still runs.
        return false;
    }
}
