/*
 * Validates the online time form. When saving is allowed, it copies the week days and the four
 * picker values into the activity, then calls saveSettings.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

/**
 * 触发上网时间设置
 *
 */
class SurfingTimeSaveListener implements View.OnClickListener {

    SurfingTimeSaveListener(SetSurfingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean future = activity.isEndTimeInPast();
        // When isEndTimeInPast returns true, saving also requires isStartEndValid. If that check
        // fails, nothing happens and no message is shown.
        if(future) {
            if (activity.isStartEndValid()) {
                activity.extraParam = activity.getWeekDays();
                activity.startHour = activity.startHourPicker.getValue();
                activity.startMinute = activity.startMinutePicker.getValue();
                activity.endHour = activity.endHourPicker.getValue();
                activity.endMinute = activity.endMinutePicker.getValue();
                activity.saveSettings();
            }
        } else {
            // When isEndTimeInPast returns false and the activity reports isTimeSet, the
            // time_is_over toast appears and nothing is saved. Otherwise the values are copied and
            // saved as in the other branch.
            if (activity.isTimeSet()) {
                AppUtils.showToast(activity, false, activity.getString(R.string.time_is_over));
            } else {
                activity.extraParam = activity.getWeekDays();
                activity.startHour = activity.startHourPicker.getValue();
                activity.startMinute = activity.startMinutePicker.getValue();
                activity.endHour = activity.endHourPicker.getValue();
                activity.endMinute = activity.endMinutePicker.getValue();
                activity.saveSettings();
            }
        }
    }

    final SetSurfingTimeActivity activity;

}
