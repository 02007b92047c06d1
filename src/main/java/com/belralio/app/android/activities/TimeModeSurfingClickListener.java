/*
 * Opens SetSurfingTimeActivity with the current week flags, start and end hour and minute, study
 * percentage and terminal MAC as extras, and waits for a result under request code 11.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

// 打开设定上网时间页面
class TimeModeSurfingClickListener implements View.OnClickListener {

    final ConfigTimeModeActivity activity;

    TimeModeSurfingClickListener(ConfigTimeModeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SetSurfingTimeActivity.class);
        // The keys "week", "sh", "sm", "eh" and "em" must match the ones the receiving activity
        // reads.
        intent.putExtra("week", activity.weekFlags);
        intent.putExtra("sh", activity.startHour);
        intent.putExtra("sm", activity.startMinute);
        intent.putExtra("eh", activity.endHour);
        intent.putExtra("em", activity.endMinute);
        intent.putExtra("study_percentage", activity.percent);
        intent.putExtra("terminal_mac", activity.terminalMac);
        activity.startActivityForResult(intent, 11);
    }
}
