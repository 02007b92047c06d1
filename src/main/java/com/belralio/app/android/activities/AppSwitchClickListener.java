/*
 * Handles clicks on the access switch, reaching the activity through the AppRuleCallback that
 * installed it. It shows loading, then calls queryRuleDetail if the switch is checked and
 * queryRule if not.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.AppUtils;

class AppSwitchClickListener implements View.OnClickListener {
	
	final AppRuleCallback parent;

	AppSwitchClickListener(AppRuleCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		AppUtils.showLoading(parent.activity);
		if (parent.activity.restrictSwitch.isChecked()) {
			parent.activity.queryRuleDetail();
		} else {
			parent.activity.queryRule();
		}
	}
}
