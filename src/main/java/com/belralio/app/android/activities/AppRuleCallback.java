/*
 * Fills ShowAppActivity's rule screen from a rule query result. The first app of the parsed
 * AppResponse becomes activity.app3 and drives the speed, online time, access switch and
 * restricted-time panel. Once the views are filled, it attaches AppSwitchClickListener and
 * RestrictTimeClickListener, which reach the activity through this callback's activity field. A
 * non-zero result only dismisses the loading indicator.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.entities.AppResponse;
import com.belralio.app.android.entities.LimitTime;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class AppRuleCallback implements ResultCallback {

	final ShowAppActivity activity;

	AppRuleCallback(ShowAppActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(int result, Object data) {
		AppUtils.hideLoading();
		if (result == 0) {
			LogUtil.d("ender", "getRule succeed");
			String content = (String) data;
			AppResponse response = JSON.parseObject(content, AppResponse.class);
			activity.app3 = (App) response.getApps().get(0);
			activity.speedText.setText(String.valueOf(activity.app3.getSpeed()));
			Long thetime = activity.app3.getOntime();
			// A null hours part hides the hour views, and passing 0 as the anchor drops the minute
			// view's RIGHT_OF rule, so the minutes move into the freed space.
			if (AppUtils.getHoursPart(activity, thetime) == null) {
				activity.hourText.setVisibility(View.INVISIBLE);
				activity.hourUnitText.setVisibility(View.INVISIBLE);
				((RelativeLayout.LayoutParams) activity.minuteText.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF, 0);
			} else {
				activity.hourText.setText(AppUtils.getHoursPart(activity, thetime));
			}
			activity.minuteText.setText(AppUtils.getMinutesPart(activity, thetime));
			
			// A blacklisted app shows the access switch off and the not-free status text, and its
			// control container is hidden.
			if(activity.app3.isInblacklist()){
				activity.restrictSwitch.setChecked(false);
				
				activity.terminalStatusText.setText(activity.getString(R.string.app_internet_access_not_free));
				
				activity.controlContainer.setVisibility(View.GONE);
			} else{
				activity.restrictSwitch.setChecked(true);
			}
			activity.restrictSwitch.setOnClickListener(new AppSwitchClickListener(AppRuleCallback.this));
			LimitTime limitTime = activity.app3.getLt();
			// Limit times are zero-padded to two digits, so hour 7 and minute 5 display as 07:05.
			activity.startTimeText.setText(String.format("%02d", limitTime.getSh()) + ":"
					+ String.format("%02d", limitTime.getSm()));
			activity.endTimeText.setText(String.format("%02d", limitTime.getEh()) + ":"
					+ String.format("%02d", limitTime.getEm()));
			// With restricted time off, the switch is unchecked and the limit-time panel is
			// collapsed.
			if (activity.app3.isRestrict_time()) {
				activity.timeSwitch.setChecked(true);
			} else {
				activity.timeSwitch.setChecked(false);
				activity.limitTimeContainer.setVisibility(View.GONE);
			}
			activity.timeSwitch.setOnClickListener(new RestrictTimeClickListener(
					AppRuleCallback.this));
		}
	}
}
