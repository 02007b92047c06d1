/*
 * Fills ShowTerminalDetailActivity from the router's rule reply for one host. On a zero errorCode
 * it parses HostResponse, keeps the host in hostInfo, and sets name, speed, online time, access
 * switch, status text and speed slider from it. Loading is hidden whatever the result.
 */
package com.belralio.app.android.activities;

import android.view.View;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.HostResponse;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class LoadRuleCallback implements ResultCallback {

    final ShowTerminalDetailActivity activity;

    LoadRuleCallback(ShowTerminalDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int errorCode, Object response) {
        AppUtils.hideLoading();
        if (errorCode == 0) {
            LogUtil.d("ender", "getRule succeed");
            HostResponse hostResponse =
                    JSON.parseObject((String) response, HostResponse.class);
            activity.hostInfo = hostResponse.getHost();
            activity.nameText.setText(AppUtils.getHostDisplayName(activity, activity.hostInfo));
            activity.speedText.setText(String.valueOf(activity.hostInfo.getSpeed()));


            long ontime = activity.hostInfo.getOntime();
            // A null hour part hides the hour views and clears the minute view's RIGHT_OF anchor
            // (anchor 0), so the minutes stop sitting after the hidden hour.
            if (AppUtils.getHoursPart(activity, ontime) == null) {
                activity.timeHour.setVisibility(View.INVISIBLE);
                activity.timeHourUnit.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) activity.timeMinute.getLayoutParams();
                params.addRule(RelativeLayout.RIGHT_OF, 0);
            } else {
                activity.timeHour.setText(AppUtils.getHoursPart(activity, ontime));
            }
            activity.timeMinute.setText(AppUtils.getMinutesPart(activity, ontime));

            // A blacklisted host gets the switch off and no controls; any other host gets the
            // switch on and visible controls.
            if (activity.hostInfo.isInblacklist()) {
                activity.modeSwitch.setChecked(false);
                activity.terminalStatus.setText(activity.getResources().getString(R.string.terminal_internet_access_not_free));
                activity.controlContainer.setVisibility(View.GONE);
            } else {
                activity.modeSwitch.setChecked(true);
                activity.terminalStatus.setText(activity.getResources().getString(R.string.terminal_internet_access_free));
                activity.controlContainer.setVisibility(View.VISIBLE);
            }

            activity.speedProgress.setMax(activity.totalSpeed);
            // A nonzero ls is an active limit: it goes into speedLimit, is shown with kbsUnit, and
            // replaces the status text set just above. With ls 0 the slider sits at totalSpeed,
            // which the seek listener shows as no limit.
            if (activity.hostInfo.getLs() != 0) {
                activity.restricted = true;
                activity.speedLimit = activity.hostInfo.getLs();
                String speedText = activity.speedLimit + activity.kbsUnit;
                activity.restrictSpeed.setText(speedText);
                activity.speedProgress.setProgress(activity.speedLimit);
                activity.terminalStatus.setText(activity.getString(R.string.terminal_internet_access_limit)
                        + " " + speedText);
            } else {
                activity.restricted = false;
                activity.speedProgress.setProgress(activity.totalSpeed);
            }
            // The listener is attached after max and progress are set, so those initial values do
            // not reach SpeedLimitSeekBarListener or change savedSpeed.
            activity.speedProgress.setOnSeekBarChangeListener(new SpeedLimitSeekBarListener(this));
        }
    }
}
