/*
 * Fills ShowTerminalActivity from a host rule query by parsing HostResponse and refreshing the
 * speed options and limit description. When a host is present it also shows the capped speed,
 * online time, selected mode and limit-speed badge. These values are kept in the activity's
 * pendingCount, lastUpdateTime, pendingMode and speedOptions fields as well as written to views.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.HostResponse;
import com.belralio.app.android.entities.HostRsp;
import com.belralio.app.android.entities.LimitModel;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.util.List;

class TerminalHostRuleCallback implements ResultCallback {

	final ShowTerminalActivity activity;

	TerminalHostRuleCallback(ShowTerminalActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(int result, Object data) {
		AppUtils.hideLoading();
		if (result == 0) {
			LogUtil.d("ender", "getRule succeed");
			HostResponse response = JSON.parseObject((String)data, HostResponse.class);
			HostRsp host = response.getHost();
			if (host != null) {
				activity.speedOptions = host.getLm();
			}
			// The description is rebuilt even with no host, using whatever speedOptions the
			// activity already held.
			List<LimitModel> models = activity.app.getLimitModels();
			activity.modeFreeTips.setText(AppUtils.buildLimitDescription(activity, models, activity.speedOptions));
			if (host != null) {
				// A non-zero ls caps the shown speed: speed 500 with ls 200 shows 200, while ls 0
				// means no cap.
				activity.pendingCount = host.getSpeed();

				/* speed limitation comparation */
				if ((host.getLs()!=0)&&(activity.pendingCount > host.getLs())) {
					activity.pendingCount = host.getLs();
				}
				activity.speed.setText(String.valueOf(activity.pendingCount));
				activity.lastUpdateTime = host.getOntime();
				// A null hours part hides the hour views, and passing 0 as the anchor drops the
				// minute view's RIGHT_OF rule.
				if (AppUtils.getHoursPart(activity, activity.lastUpdateTime) == null) {
					activity.timeHour.setVisibility(View.INVISIBLE);
					activity.timeHourUnit.setVisibility(View.INVISIBLE);
					((RelativeLayout.LayoutParams) activity.timeMinute.getLayoutParams())
							.addRule(RelativeLayout.RIGHT_OF, 0);
				} else {
					activity.timeHour.setText(AppUtils.getHoursPart(activity,
							activity.lastUpdateTime));
				}
				activity.timeMinute.setText(AppUtils.getMinutesPart(activity,
						activity.lastUpdateTime));
				activity.pendingMode = host.getMode();
				// Modes 0, 1 and 2 call selectFreeMode, selectStudyMode and selectTimeMode; any
				// other value selects no mode.
				switch (activity.pendingMode) {
				case 0:
					activity.selectFreeMode();
					break;
				case 1:
					activity.selectStudyMode();
					break;
				case 2:
					activity.selectTimeMode();
					break;
				}
				// An ls of 0 shows the blue icon with the cur_speed label. A non-zero ls shows the
				// red icon and text built from the limit_speed string, the ls value (for example
				// 200) and the kbs string.
				if(host.getLs()==0){
					activity.speedIcon.setImageResource(R.drawable.ic_speed_blue);
					activity.speedText.setText(activity.getString(R.string.cur_speed));
					activity.speedText.setTextColor(activity.getResources().getColor(R.color.btn_blue));
				}else{
					activity.speedIcon.setImageResource(R.drawable.ic_speed_red);
					activity.speedText.setText(activity.getString(R.string.limit_speed) + host.getLs() + activity.getString(R.string.kbs));
					activity.speedText.setTextColor(activity.getResources().getColor(R.color.reminder_dot));
				}
			} 
		}
	}
}
