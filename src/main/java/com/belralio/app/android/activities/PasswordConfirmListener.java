/*
 * Handles the confirm button of the password dialog for a chosen access point in
 * ConfigWireLessActivity. The password must be non-empty, single-byte in the default charset and
 * at least 8 characters long. Only then does the WAN check dialog show and connectToAp get the
 * item's SSID, security and channel.
 */
package com.belralio.app.android.activities;

import android.content.DialogInterface;
import android.widget.EditText;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.entities.ApItemHigh;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class PasswordConfirmListener implements DialogInterface.OnClickListener {
	final ConfigWireLessActivity activity;
	private final EditText passwordField;
	private final ApItemHigh item;

	PasswordConfirmListener(ConfigWireLessActivity configWireLessActivity,
			EditText password, ApItemHigh apItem) {
		activity = configWireLessActivity;
		this.passwordField = password;
		this.item = apItem;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (this.passwordField.getText().toString() == null
				|| this.passwordField.getText().toString().isEmpty()) {
			AppUtils.showToast(activity, false, "请输入密码");
			return;
		}
		String password = this.passwordField.getText().toString();
		// A multi-byte character makes the counts differ; for example, one Chinese character plus
		// 8 ASCII ones gives 9 chars but 11 bytes in UTF-8, so the field gets the
		// chinese_in_the_password error.
		if (password.getBytes().length != password.length()) {
			this.passwordField.setError(activity.getResources().getString(
					R.string.chinese_in_the_password));
		} else if (password.length() < 8) {
			AppUtils.showToast(activity, false, "密码不能小于8位");
		} else {
			activity.showCheckWanDialog();
			int deviceId = AppConfig
					.getInstance().getDeviceId(activity);
			activity.connectToAp(
					deviceId,
					activity.selectedBssid,
					this.item.getSsid(),
					this.passwordField.getEditableText()
							.toString(), this.item.getSecurity(),
					this.item.getChannel());
		}
	}
}
