/*
 * Completes a QoS speed-limit request sent by SpeedLimitClickListener. It ignores the error code
 * and data, then hides loading, marks the popup as shown for the activity's deviceId and updates
 * the speed display.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;

class SpeedLimitCallback implements ResultCallback {
	final SpeedLimitClickListener callback;
	private final int speed;
	private final boolean showToggle;
	SpeedLimitCallback(SpeedLimitClickListener callback, int speed, boolean showToggle){
		this.callback = callback;
		this.speed = speed;
		this.showToggle = showToggle;
	}
	@Override
	public void onResult(int error, Object data) {
		AppUtils.hideLoading();
		AppUtils.setPopupShown(callback.activity, callback.activity.deviceId);
		callback.activity.showWanSpeed(speed);
		// showToggle carries the listener's mobile-data flag, and only in that case is the QoS
		// switch turned on.
		if(showToggle){
			callback.activity.qosSwitch.setChecked(true);
		}
		// Display mode 1 shows the WAN container and hides the terminal icon.
		if(callback.activity.displayMode == 1){
			callback.activity.wanContainer.setVisibility(View.VISIBLE);
			callback.activity.terminalIcon.setVisibility(View.GONE);
		}
		callback.activity.refreshData();
	}
}
