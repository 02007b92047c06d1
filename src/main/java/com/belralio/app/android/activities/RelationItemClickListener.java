/*
 * Handles a tap in the relation icon popup on ShowTerminalActivity. It marks the tapped position
 * as selected and builds a display name from a fixed relation label plus the nickname. It then
 * sends that name to the router with setHostNick and dismisses the popup. RelationSaveCallback
 * carries the name, position and terminal on to the picture step.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.AdapterView;

import com.belralio.app.android.adapter.UserIconAdapter;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;

class RelationItemClickListener implements AdapterView.OnItemClickListener {
	
	private final Terminal terminal;
	final ShowTerminalActivity activity;
	private final UserIconAdapter adapter;
	private final String nickname;

	RelationItemClickListener(ShowTerminalActivity activity, UserIconAdapter adapter, String nickname, Terminal terminal) {
		super();
		this.activity = activity;
		this.adapter = adapter;
		this.nickname = nickname;
		this.terminal = terminal;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		adapter.setSelectedIndex(position);
		adapter.notifyDataSetChanged();
		AppUtils.showLoading(activity);

		String relationName = null;
		// Positions 0 to 5 pick fixed labels; any other position leaves relationName null, and the
		// concatenation below then yields the text null followed by the nickname.
		switch (position) {
		case 0:
			relationName = "女儿";
			break;
		case 1:
			relationName = "儿子";
			break;
		case 2:
			relationName = "老婆";
			break;
		case 3:
			relationName = "老公";
			break;
		case 4:
			relationName = "爸爸";
			break;
		case 5:
			relationName = "妈妈";
			break;
		}

		relationName += nickname;

		AppUtils.showLoading(activity);
		RouterApi.getInstance().setHostNick(activity.mode, activity.service,
				activity.mac, relationName,
				new RelationSaveCallback(this, relationName, position, terminal),
				false);
		activity.userIconPopup.dismiss();
	}
}
