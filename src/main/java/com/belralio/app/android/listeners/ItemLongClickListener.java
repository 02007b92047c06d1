/*
 * Handles long presses on the fragment's expandable terminal list. A child row opens the app menu
 * for that app and its terminal. A group row opens the terminal menu, except for the local
 * terminal, which gets a toast instead.
 */
package com.belralio.app.android.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class ItemLongClickListener
        implements AdapterView.OnItemLongClickListener
{
    final MainFragment owner;

    ItemLongClickListener(MainFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        if (!AppConfig.getInstance().isSessionValid())
        {
            // The id is read as a packed expandable-list position, from which the group and child
            // indexes are unpacked.
            int groupPosition = ExpandableListView.getPackedPositionGroup(id);
            int childPosition = ExpandableListView.getPackedPositionChild(id);
            if (groupPosition <= this.owner.terminalAdapter.getGroupCount())
            {
                Terminal terminal = this.owner.terminalAdapter.getTerminal(groupPosition);
                // Type 1 is ExpandableListView's child position type and type 0 its group type.
                if (ExpandableListView.getPackedPositionType(id) == 1)
                {
                    App app = this.owner.terminalAdapter.getApp(groupPosition, childPosition);
                    this.owner.showAppMenu(app, terminal);
                    return true;
                }
                if (ExpandableListView.getPackedPositionType(id) == 0)
                {
                    // A case-insensitive match against currentVersion marks the local terminal,
                    // which cannot be operated on from this menu.
                    if (terminal.getMac().equalsIgnoreCase(this.owner.currentVersion))
                    {
                        AppUtils.showToast(this.owner.getActivity(), false, this.owner.getString(R.string.can_not_operate_local));
                        return true;
                    }
                    this.owner.showTerminalMenu(terminal);
                    return true;
                }
            }
        }
        // False when the session flag is set or no branch matched, leaving the long press
        // unconsumed.
        return false;
    }
}
