/*
 * Receives the result of the firmware check started by FirmwareGateClickListener. Obsolete
 * firmware only gets a toast; otherwise the wireless configuration screen opens and the search
 * activity finishes.
 */
package com.belralio.app.android.activities;

import android.content.Intent;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.BooleanCallback;

class FirmwareCheckCallback implements BooleanCallback {
	final FirmwareGateClickListener clickListener;
	FirmwareCheckCallback(FirmwareGateClickListener clickListener){
		this.clickListener = clickListener;
	}
	@Override
	public void onComplete(boolean obsolete) {
		if(obsolete){
			AppUtils.showToast(clickListener.activity, false, "当前固件版本过低，不支持无线中继功能,请固件升级");
		} else {
			Intent intent = new Intent(clickListener.activity, ConfigWireLessActivity.class);
			// already_login is passed only when the user is logged in and no bind is pending.
			if(clickListener.activity.alreadyLogin && !clickListener.activity.needBind){
				intent.putExtra("already_login", true);
			}
			clickListener.activity.startActivity(intent);
			clickListener.activity.finish();
		}
		
	}
}
