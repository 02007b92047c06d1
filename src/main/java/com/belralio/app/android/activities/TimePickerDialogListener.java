/*
 * Confirm handler of a time picker dialog on ShowAppActivity. It writes the picked time as
 * two-digit hour and minute into the chosen start or end text view, has the activity re-parse the
 * range, then checks the result. Equal start and end times are rejected with a toast unless both
 * are 00:00.
 */
package com.belralio.app.android.activities;

import android.content.DialogInterface;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class TimePickerDialogListener implements DialogInterface.OnClickListener {
	private final TimePicker timePicker;
	private final TextView timeView;
	final ShowAppActivity activity;

	TimePickerDialogListener(ShowAppActivity activity, TextView timeView, TimePicker timePicker) {
		super();
		this.activity = activity;
		this.timeView = timeView;
		this.timePicker = timePicker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		StringBuilder timeText = new StringBuilder();
		timeText.append(String.format("%02d", timePicker.getCurrentHour())).append(":")
				.append(String.format("%02d", timePicker.getCurrentMinute()));
		timeView.setText(timeText.toString());
		activity.parseTimeRange();

		// Integer.valueOf throws NumberFormatException if any of these four strings is not a
		// number.
		int startHourInt = Integer.valueOf(activity.startHour);
		int startMinuteInt = Integer.valueOf(activity.startMinute);
		int endHourInt = Integer.valueOf(activity.endHour);
		int endMinuteInt = Integer.valueOf(activity.endMinute);
		// Example: 08:30 to 08:30 shows the time_error_equal toast, while 00:00 to 00:00 or 08:00
		// to 17:00 calls disableRestriction.
		if ((startHourInt == endHourInt) && (startMinuteInt == endMinuteInt)) {
			if ((startHourInt == 0) && (startMinuteInt == 0)) {
				activity.disableRestriction();
			} else {
				AppUtils.showToast(activity, false, activity.getString(R.string.time_error_equal));
			}
		} else {
			activity.disableRestriction();
		}
	}
}
