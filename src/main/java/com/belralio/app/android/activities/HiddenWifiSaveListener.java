/*
 * Validates the hidden-network form on AddHideWireLessActivity and hands the values back to the
 * caller. An empty SSID, a channel of 0 or less, or an empty password while keyWayText differs
 * from the compared label each show a toast and stop. Otherwise the values go into an Intent,
 * which is set as result code 22, and the activity finishes.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

import com.belralio.app.android.utils.AppUtils;

class HiddenWifiSaveListener implements View.OnClickListener{

	final AddHideWireLessActivity activity;

	HiddenWifiSaveListener(AddHideWireLessActivity addHideWireLessActivity) {
		activity = addHideWireLessActivity;
	}

	@Override
	public void onClick(View view) {
		if (activity.ssidEdit.getEditableText().toString().length() == 0) {
			AppUtils.showToast(activity, false, "请输入SSID");
			return;
		}
		if (activity.channel <= 0) {
			AppUtils.showToast(activity, false, "请选择信道");
			return;
		}
		if ((!(activity.keyWayText.getText().equals("开放")))
				&& (activity.passwordEdit.getEditableText().toString().length() == 0)) {
			AppUtils.showToast(activity, false, "密码不能为空");
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("ssid", activity.ssidEdit.getEditableText()
				.toString());
		intent.putExtra("keyway", activity.keyWayText.getText()
				.toString());
		// The extras follow the password container's visibility, not the key-way text tested
		// above. When the container is GONE, keyway is overwritten with NONE and no password extra
		// is added.
		if (activity.endPasswordContainer.getVisibility() == View.GONE) {
			intent.putExtra("keyway", "NONE");
		} else {
			intent.putExtra("password", activity.passwordEdit.getEditableText()
					.toString());
		}
		intent.putExtra("channel", activity.channel);
		activity.setResult(22, intent);
		activity.finish();
	}
}
