/*
 * Opens ShowAppActivity for a tapped history entry. It passes the item serialized as JSON under
 * rule_object, the terminal MAC, and an is_app_rule flag set to true.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.fastjson.JSON;

class HistoryAppItemClickListener implements AdapterView.OnItemClickListener {

	final ShowHistoryAppsActivity activity;

	HistoryAppItemClickListener(ShowHistoryAppsActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ShowAppActivity.class);
		intent.putExtra("rule_object", JSON.toJSONString(activity.appListView.getItemAtPosition(position)));
		intent.putExtra("terminal_mac", activity.terminalMac);
		intent.putExtra("is_app_rule", true);
		// Request code 11 marks this launch when its result comes back to the history activity.
		activity.startActivityForResult(intent, 11);
	}
}
