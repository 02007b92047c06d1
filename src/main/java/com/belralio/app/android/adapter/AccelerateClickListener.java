package com.belralio.app.android.adapter;

import android.view.View;
import android.widget.ToggleButton;

/**
 * A tap on a terminal's acceleration switch; the switch already shows the state asked for.
 */
class AccelerateClickListener implements View.OnClickListener {
	final TerminalAdapter adapter;
	private final int position;

	AccelerateClickListener(TerminalAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.toggleAcceleration(position, ((ToggleButton) v).isChecked());
	}
}
