package com.belralio.app.android.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.activities.ShowAppActivity;
import com.belralio.app.android.entities.Terminal;

import java.util.List;

/**
 * Opens the app's rule screen (ShowAppActivity, as the home's app rows do) for a tapped app. It
 * passes the selected terminal's MAC, the row's item as JSON, and is_app_rule set to true.
 */
class AppRuleClickListener implements AdapterView.OnItemClickListener {
    final RestrictFragment fragment;
    private final List terminals;

    AppRuleClickListener(RestrictFragment fragment, List terminals) {
        this.fragment = fragment;
        this.terminals = terminals;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(fragment.activity, ShowAppActivity.class);
        // selectedIndex is read at tap time and indexes the list captured at the last refresh.
        String macAddress = ((Terminal) terminals.get(fragment.selectedIndex)).getMac();
        intent.putExtra("terminal_mac", macAddress);
        String appInfoString = JSON.toJSONString(fragment.appList.getItemAtPosition(i));
        intent.putExtra("rule_object", appInfoString);
        intent.putExtra("is_app_rule", true);
        fragment.startActivity(intent);
    }
}
