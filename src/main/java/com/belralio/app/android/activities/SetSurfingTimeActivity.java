/*
 * Edits a daily time window and the weekdays it repeats on for one terminal, identified by the
 * "terminal_mac" extra. initViews binds seven checkbox/label pairs and four hour/minute pickers.
 * It then restores their state from the intent extras "week", "sh", "sm", "eh" and "em".
 * getWeekDays encodes the checked days, and isStartEndValid, isTimeSet and isEndTimeInPast test
 * the picker values. saveSettings sends the startHour/startMinute/endHour/endMinute fields and
 * extraParam through RouterApi.setHostLimitTime to SurfingTimeCallback, not the pickers, so picker
 * changes reach the router only after being copied into those fields.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.views.NumberPicker;
import com.belralio.app.company.android.R;

import java.util.Date;

public class SetSurfingTimeActivity extends BaseActivity {

	/**
	 * Sent as the last string argument of setHostLimitTime in saveSettings.
	 */
	String extraParam;

	CheckBox sundayCheck, mondayCheck, tuesdayCheck, wednesdayCheck,
	thursdayCheck, fridayCheck, saturdayCheck;

	TextView sundayText, mondayText, tuesdayText, wednesdayText, thursdayText,
	fridayText, saturdayText;

	NumberPicker startHourPicker, startMinutePicker, endHourPicker,
	endMinutePicker;

	private TextView saveButton;

	private ImageView backButton;

	/**
	 * Seeded from intent extras, each defaulting to 0, and these are the values saveSettings
	 * sends.
	 */
	int startHour, startMinute, endHour, endMinute;

	private String terminalMac;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.config_week_time);

		if (!AppConfig.getInstance().isDefaultBrand()) {
			ImageView showChuyun = (ImageView) findViewById(R.id.show_chuyun);
			showChuyun.setVisibility(View.GONE);
		}

		setupToolbar();

		// The target terminal's MAC comes from the launching intent and is passed unchanged to
		// setHostLimitTime.
		terminalMac = this.getIntent().getStringExtra("terminal_mac");
		serviceCallback = new SurfingTimeServiceConnectedListener(this);

	}

	final void initViews() {
		backButton = (ImageView) findViewById(R.id.back);

		startHourPicker = (NumberPicker) findViewById(R.id.start_time_hour);
		startMinutePicker = (NumberPicker) findViewById(R.id.start_time_minute);
		endHourPicker = (NumberPicker) findViewById(R.id.end_time_hour);
		endMinutePicker = (NumberPicker) findViewById(R.id.end_time_minute);

		sundayCheck = (CheckBox) findViewById(R.id.sunday);
		sundayText = (TextView) findViewById(R.id.sunday_text);
		mondayCheck = (CheckBox) findViewById(R.id.monday);
		mondayText = (TextView) findViewById(R.id.monday_text);
		tuesdayCheck = (CheckBox) findViewById(R.id.tuesday);
		tuesdayText = (TextView) findViewById(R.id.tuesday_text);
		wednesdayCheck = (CheckBox) findViewById(R.id.wednesday);
		wednesdayText = (TextView) findViewById(R.id.wednesday_text);
		thursdayCheck = (CheckBox) findViewById(R.id.thursday);
		thursdayText = (TextView) findViewById(R.id.thursday_text);
		fridayCheck = (CheckBox) findViewById(R.id.friday);
		fridayText = (TextView) findViewById(R.id.friday_text);
		saturdayCheck = (CheckBox) findViewById(R.id.saturday);
		saturdayText = (TextView) findViewById(R.id.saturday_text);

		saveButton = (TextView) findViewById(R.id.save);

		backButton.setOnClickListener(new SurfingTimeFinishListener(this));
		saveButton.setOnClickListener(new SurfingTimeSaveListener(this));

		// initPickers runs before restoreSettings, so the 0-23 and 0-59 ranges are already set
		// when the saved values are applied.
		initPickers();
		initCheckListeners();

		// Each entry is a day index from 0 (Sunday) to 6 (Saturday), as restoreSettings interprets
		// it.
		int[] days = this.getIntent().getIntArrayExtra("week");

		startHour = this.getIntent().getIntExtra("sh", 0);
		startMinute = this.getIntent().getIntExtra("sm", 0);
		endHour = this.getIntent().getIntExtra("eh", 0);
		endMinute = this.getIntent().getIntExtra("em", 0);

		restoreSettings(days, startHour, startMinute, endHour, endMinute);
	}

	/**
	 * Builds one character per day, Sunday first: "1" if checked, else "0". With Monday and Friday
	 * checked, the result is "0100010".
	 */
	final String getWeekDays() {

		StringBuilder ret = new StringBuilder();
		ret.append(sundayCheck.isChecked() ? "1" : "0").append(
				mondayCheck.isChecked() ? "1" : "0").append(
						tuesdayCheck.isChecked() ? "1" : "0").append(
								wednesdayCheck.isChecked() ? "1" : "0").append(
										thursdayCheck.isChecked() ? "1" : "0").append(
												fridayCheck.isChecked() ? "1" : "0").append(
														saturdayCheck.isChecked() ? "1" : "0");

		return ret.toString();
	}

	/**
	 * init pickers
	 */
	private void initPickers() {
		// Hours span 0-23 and minutes 0-59. The two-digit formatter shows 5 as "05".
		startHourPicker.setMaxValue(23);
		startHourPicker.setMinValue(0);
		startHourPicker.setFormatter(NumberPicker.getTwoDigitFormatter());
		startHourPicker.setFocusable(true);
		startHourPicker.setFocusableInTouchMode(true);

		startMinutePicker.setMaxValue(59);
		startMinutePicker.setMinValue(0);
		startMinutePicker.setFocusable(true);
		startMinutePicker.setFormatter(NumberPicker.getTwoDigitFormatter());
		startMinutePicker.setFocusableInTouchMode(true);

		endHourPicker.setMaxValue(23);
		endHourPicker.setMinValue(0);
		endHourPicker.setFormatter(NumberPicker.getTwoDigitFormatter());
		endHourPicker.setFocusable(true);
		endHourPicker.setFocusableInTouchMode(true);

		endMinutePicker.setMaxValue(59);
		endMinutePicker.setMinValue(0);
		endMinutePicker.setFocusable(true);
		endMinutePicker.setFormatter(NumberPicker.getTwoDigitFormatter());
		endMinutePicker.setFocusableInTouchMode(true);
	}

	private void initCheckListeners() {
		// Each day's checkbox gets its own listener instance built on this activity.
		sundayCheck.setOnClickListener(new RepeatDayColorListener(this));
		mondayCheck.setOnClickListener(new OptionColorListener(this));
		tuesdayCheck.setOnClickListener(new SurfingSwitchOneListener(this));
		wednesdayCheck.setOnClickListener(new SurfingSwitchTwoListener(this));
		thursdayCheck.setOnClickListener(new SurfingSwitchThreeListener(this));
		fridayCheck.setOnClickListener(new SurfingSwitchFourListener(this));
		saturdayCheck.setOnClickListener(new TimeCheckBoxColorListener(this));
	}

	/**
	 * Rejects a start equal to the end unless both are 00:00. For example, 08:30-08:30 shows the
	 * toast and returns false, while 00:00-00:00 returns true.
	 */
	final boolean isStartEndValid() {

		if (startHourPicker.getValue() == endHourPicker.getValue()
				&& startMinutePicker.getValue() == endMinutePicker.getValue()
				&& (startHourPicker.getValue() != 0 || startMinutePicker.getValue() != 0)) {
			// the same start time and end time, just show error msg
			com.belralio.app.android.utils.AppUtils.showToast(this, false,
					getString(R.string.time_error_equal));
			return false;
		}
		return true;
	}

	/**
	 * Returns false only when all four pickers read 0, meaning start and end are both 00:00; any
	 * other combination counts as set.
	 */
	final boolean isTimeSet() {
		if (startHourPicker.getValue() != endHourPicker.getValue()
				|| startMinutePicker.getValue() != endMinutePicker.getValue()
				|| startHourPicker.getValue() != 0
				|| startMinutePicker.getValue() != 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Times are packed as hour*100+minute, so 18:30 becomes 1830 and integer order matches clock
	 * order. The method returns false only when no day is checked, the range does not wrap
	 * midnight, and the current time is at or after the end. For example, with no days checked,
	 * 09:00-17:00 at 17:05 gives 1705 >= 1700, so it returns false.
	 */
	final boolean isEndTimeInPast() {
		boolean ret = true;

		String days = getWeekDays();
		int endTime = endHourPicker.getValue() * 100
				+ endMinutePicker.getValue();
		int startTime = startHourPicker.getValue() * 100
				+ startMinutePicker.getValue();
		// repeat days and ranges such as 08:00-02:00 are not limited
		if ((days == null || !days.contains("1")) && startTime <= endTime) {
			Date date = new Date();
			// Uses the device's local time through Date's hour and minute fields.
			int currentTime = (date.getHours()) * 100 + date.getMinutes();
			if (currentTime >= endTime) {
				ret = false;
			}
		}
		return ret;
	}

	/**
	 * Only checks boxes and turns their labels white; it never unchecks any. Indices outside 0-6
	 * are ignored, and repeated indices just re-check the same day.
	 */
	private void restoreSettings(int[] days, int sh, int sm, int eh, int em) {

		if (days != null) {
			for (int i = 0; i < days.length; i++) {
				if (days[i] == 0) {
					sundayCheck.setChecked(true);
					sundayText.setTextColor(getResources().getColor(
							R.color.white));
				} else if (days[i] == 1) {
					mondayCheck.setChecked(true);
					mondayText.setTextColor(getResources().getColor(
							R.color.white));
				} else if (days[i] == 2) {
					tuesdayCheck.setChecked(true);
					tuesdayText.setTextColor(getResources().getColor(
							R.color.white));
				} else if (days[i] == 3) {
					wednesdayCheck.setChecked(true);
					wednesdayText.setTextColor(getResources().getColor(
							R.color.white));
				} else if (days[i] == 4) {
					thursdayCheck.setChecked(true);
					thursdayText.setTextColor(getResources().getColor(
							R.color.white));
				} else if (days[i] == 5) {
					fridayCheck.setChecked(true);
					fridayText.setTextColor(getResources().getColor(
							R.color.white));
				} else if (days[i] == 6) {
					saturdayCheck.setChecked(true);
					saturdayText.setTextColor(getResources().getColor(
							R.color.white));
				}
			}
		}

		startHourPicker.setValue(sh);
		startMinutePicker.setValue(sm);
		endHourPicker.setValue(eh);
		endMinutePicker.setValue(em);
	}

	final void saveSettings() {
		com.belralio.app.android.utils.AppUtils.showLoading(this);
		// The router is addressed by the device id stored in AppConfig, with terminalMac selecting
		// the terminal.
		RouterApi.getInstance().setHostLimitTime(AppConfig.getInstance().getDeviceId(this),
				service, terminalMac, 0, String.valueOf(startHour),
				String.valueOf(startMinute), String.valueOf(endHour),
				String.valueOf(endMinute), extraParam, new SurfingTimeCallback(this));
	}
}
