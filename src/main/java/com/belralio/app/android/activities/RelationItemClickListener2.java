/*
 * Handles a pick in ShowTerminalActivity's relation icon list. It closes the dialog, marks the
 * chosen row, builds a new nickname by putting a fixed prefix chosen by list position in front of
 * name, and sends it with setHostNick. TerminalNameCallback takes the reply and then sets the host
 * picture from the same position.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.AdapterView;

import com.belralio.app.android.adapter.UserIconAdapter;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;

class RelationItemClickListener2 implements AdapterView.OnItemClickListener {

    final ShowTerminalActivity activity;
    private final UserIconAdapter adapter;
    private final String name;
    private final Terminal terminal;

    RelationItemClickListener2(ShowTerminalActivity activity, UserIconAdapter adapter, String name, Terminal terminal) {
        this.activity = activity;
        this.adapter = adapter;
        this.name = name;
        this.terminal = terminal;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (activity.iconDialog.isShowing()) {
            activity.iconDialog.cancel();
        }
        // notifyDataSetChanged redraws the list so the highlight moves to the new row.
        adapter.setSelectedIndex(position);
        adapter.notifyDataSetChanged();

        AppUtils.showLoading(activity);
        String aliasName = null;
        // Positions 0 to 5 each have their own prefix, and the prefix is joined straight onto name
        // with no separator.
        switch (position) {
            case 0:
                aliasName = "\u5973\u513f";
                break;
            case 1:
                aliasName = "\u513f\u5b50";
                break;
            case 2:
                aliasName = "\u8001\u5a46";
                break;
            case 3:
                aliasName = "\u8001\u516c";
                break;
            case 4:
                aliasName = "\u7238\u7238";
                break;
            case 5:
                aliasName = "\u5988\u5988";
                break;
        }
        String newName = aliasName + name;
        AppUtils.showLoading(activity);
        RouterApi.getInstance().setHostNick(activity.mode, activity.service, activity.mac,
                newName, new TerminalNameCallback(this, newName, position, terminal), false);
    }
}
