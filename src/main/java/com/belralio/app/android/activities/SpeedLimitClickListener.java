/*
 * Confirms the speed-limit dialog. The typed value must lie between 1 and 100; it is multiplied by
 * 1024 and sent to the router's setQos together with the activity's display mode, QoS level and
 * service. The reply goes to SpeedLimitCallback.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class SpeedLimitClickListener implements View.OnClickListener {
	private final EditText passwordField;
	private final Dialog dialog;
	private final boolean isMobileData;
	final SelfishActivity activity;
	
	SpeedLimitClickListener(SelfishActivity activity, EditText passwordField, boolean isMobileData, Dialog dialog) {
		this.activity = activity;
		this.passwordField = passwordField;
		this.isMobileData = isMobileData;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		String input = passwordField.getText().toString();
		// An empty value or one outside 1 to 100 keeps the dialog open, shows an error and selects
		// the text for retyping.
		if(input == null ||input.isEmpty() ||
				Integer.valueOf(input)<1||Integer.valueOf(input)>100){
			passwordField.setError(activity.getString(R.string.wan_speed_error));
			passwordField.selectAll();
		} else {
			AppUtils.showLoading(activity);
			// For example, input 5 becomes 5120, and the allowed range maps to 1024 through
			// 102400.
			int speed = Integer.valueOf(input)*1024;
			activity.wanSpeed = speed;
			// Mobile data forces display mode 1 before the request, so setQos is sent with mode 1.
			if(isMobileData){
				activity.displayMode = 1;
			}
			RouterApi.getInstance().setQos(AppConfig.getInstance().getDeviceId(activity), 
					activity.displayMode, activity.qosLevel, speed, activity.service, 
					new SpeedLimitCallback(this, speed, isMobileData));
			// The dialog closes once the request is issued, while the loading indicator stays
			// until SpeedLimitCallback hides it.
			dialog.dismiss();
		}
	}

}
