/*
 * Saves the account and password typed into ConfigWifiActivity. After hiding the keyboard it
 * closes the screen if nothing changed. Otherwise it validates both fields with
 * AppUtils.isInputValid and flags an empty password with an error. A non-empty password has both
 * texts copied into pendingAccount and pendingPassword before submitConfig is called.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class ConfigSaveClickListener implements View.OnClickListener {
	final ConfigWifiActivity activity;

	ConfigSaveClickListener(ConfigWifiActivity configWifiActivity) {
		activity = configWifiActivity;
	}

	@Override
	public void onClick(View v) {
		AppUtils.hideKeyboard(activity);
		// If the account and password still equal the loaded values, this counts as success: the
		// screen closes and nothing is submitted.
		if (activity.accountInput.getText().toString()
				.equals(activity.savedAccount)
				&& activity.passwordInput.getText().toString()
						.equals(activity.savedPassword)) {
			AppUtils.showToast(activity, false, "设置成功");
			activity.finish();
			return;
		}
		if (AppUtils.isInputValid(activity, activity.accountInput)
				&& AppUtils.isInputValid(activity, activity.passwordInput)) {
			// An empty password gets the psw_null error on the field, and nothing is submitted.
			if (activity.passwordInput.getText().toString() == null
					|| activity.passwordInput.getText().toString().isEmpty()) {
				activity.passwordInput.setError(activity.getResources()
						.getString(R.string.psw_null));
			} else {
				activity.pendingAccount = activity.accountInput.getText()
						.toString();
				activity.pendingPassword = activity.passwordInput.getText()
						.toString();
				activity.submitConfig();
			}
		}
	}
}
