/*
 * Handles clicks on the restricted-time switch through its AppRuleCallback. It shows loading, then
 * calls submitRule(true) if the switch is checked, or requests terminal status if not.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.AppUtils;

class RestrictTimeClickListener implements View.OnClickListener {
	
	final AppRuleCallback parent;

	RestrictTimeClickListener(AppRuleCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		AppUtils.showLoading(parent.activity);
		if (parent.activity.timeSwitch.isChecked()) {
			parent.activity.submitRule(true);
		} else {
			parent.activity.requestTerminalStatus();
		}
	}
}
