/*
 * Fills ConfigTimeModeActivity from a host rule reply parsed into a HostResponse. Its time limit
 * supplies the daily window, the percentage and the weekday list. These drive the time text, the
 * choice between the enter button and the week/time panel, the weekday summary and the seek bar,
 * whose listener is attached last so later drags update and save through TimeSeekBarListener.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.entities.HostResponse;
import com.belralio.app.android.entities.LimitTime;
import com.belralio.app.android.services.ResultCallback;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class RuleResultHandler
        implements ResultCallback {

    final ConfigTimeModeActivity activity;

    RuleResultHandler(ConfigTimeModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int resultCode, Object result) {
        // Hidden for every result code; a failed request leaves the rest of the screen as it was.
        AppUtils.hideLoading();
        LogUtil.d("tracer", "getRule data = " + result);
        if (resultCode == 0) {
            LogUtil.d("tracer", "getTerminal succeed");
            HostResponse host_rsp = JSON.parseObject((String) result,
                    HostResponse.class);
            LogUtil.d((String) result);
            LimitTime lt = host_rsp.getHost().getLt();

            // The field is in seconds and integer division drops the remainder: 7200 gives 2
            // hours, 5399 gives 1.
            activity.totalHours = lt.getFt() / 3600L;

            // A window longer than a day is not shown as a clock range; all four times become zero
            // instead.
            if (activity.totalHours <= 24) {
                activity.startHour = lt.getSh();
                activity.startMinute = lt.getSm();
                activity.endHour = lt.getEh();
                activity.endMinute = lt.getEm();
            } else {
                activity.startHour = 0;
                activity.startMinute = 0;
                activity.endHour = 0;
                activity.endMinute = 0;
            }
            // Each part is padded to two digits, so 8, 5, 17 and 30 display as 08:05-17:30.
            activity.timeText
                    .setText(String.format("%02d", activity.startHour) + ":"
                            + String.format("%02d", activity.startMinute) + "-"
                            + String.format("%02d", activity.endHour) + ":"
                            + String.format("%02d", activity.endMinute));

            activity.percent = lt.getSt();
            activity.updateTimeDisplay();

            activity.weekFlags = lt.getWeek();
            // An empty, non-null weekday list with an all-zero window counts as no rule, so only
            // the enter button shows. A null list falls through to the panel.
            if (activity.weekFlags != null
                    && activity.weekFlags.length == 0
                    && (activity.startHour == 0 && (activity.startMinute == 0 && (activity.endHour == 0 && activity.endMinute == 0)))) {
                activity.enterButton.setVisibility(View.VISIBLE);
                activity.weekTimeContainer.setVisibility(View.GONE);
            } else {
                activity.enterButton.setVisibility(View.GONE);
                activity.weekTimeContainer.setVisibility(View.VISIBLE);
                String timeString = activity
                        .getString(R.string.week);
                // An empty list reaches here only when some time is non-zero; null and empty both
                // read as one-off.
                if (activity.weekFlags == null || activity.weekFlags.length == 0) {
                    timeString = activity
                            .getString(R.string.only_once);
                } else if ((activity.weekFlags.length == 2)
                        && (activity.weekFlags[0] == 0)
                        && (activity.weekFlags[1] == 6)) {
                    // Exactly [0, 6] in that order is the weekend; [6, 0] falls through to the
                    // per-day listing.
                    timeString = activity.getString(R.string.weekend);
                } else if (((activity.weekFlags.length == 5)
                        && (activity.weekFlags[0] == 1)
                        && (activity.weekFlags[1] == 2)
                        && (activity.weekFlags[2] == 3)
                        && (activity.weekFlags[3] == 4) && (activity.weekFlags[4] == 5))) {
                    // Only 1 through 5 in ascending order count as working days.
                    timeString = activity
                            .getString(R.string.working_day);
                } else if (activity.weekFlags.length == 7) {
                    // Any seven entries read as every day; their values are not checked.
                    timeString = activity.getString(R.string.evryday);
                } else
                    for (int i = 0; i < activity.weekFlags.length; i++) {
                        // Values outside 0 to 6 add nothing. For [1, 3], the text is the week
                        // label followed by the labels for 1 and 3.
                        String wString = "";
                        switch (activity.weekFlags[i]) {
                            case 0:
                                wString = activity.getString(R.string.day);
                                break;
                            case 1:
                                wString = activity.getString(R.string.one_zh);
                                break;
                            case 2:
                                wString = activity.getString(R.string.two_zh);
                                break;
                            case 3:
                                wString = activity
                                        .getString(R.string.three_zh);
                                break;
                            case 4:
                                wString = activity.getString(R.string.four_zh);
                                break;
                            case 5:
                                wString = activity.getString(R.string.five_zh);
                                break;
                            case 6:
                                wString = activity.getString(R.string.six_zh);
                                break;
                        }
                        timeString = timeString + wString;
                    }
                activity.weekText.setText(timeString);
            }

            // The bar runs opposite to the stored percentage: percent 30 shows progress 70, and
            // TimeSeekBarListener converts back with the same subtraction.
            activity.progressSeekBar.setProgress(100 - activity.percent);
            // Attached after setProgress, and a new listener replaces any earlier one each time a
            // reply arrives.
            activity.progressSeekBar
                    .setOnSeekBarChangeListener(new TimeSeekBarListener(
                            RuleResultHandler.this));

        }

    }

}
