package com.belralio.app.android.adapter;

import android.view.View;
import android.widget.CheckBox;

/**
 * A tap on a rule's check box: the box already shows the new state, which is sent to the router.
 */
class PortEnableClickListener implements View.OnClickListener {
	final PortAdapter adapter;
	private final int position;

	PortEnableClickListener(PortAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.sendToggle((CheckBox) v, position);
	}
}
