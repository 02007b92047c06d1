/*
 * Edits a router's Wi-Fi on/off schedule: a master Wi-Fi switch, a timed-schedule switch, start
 * and end times from four number pickers, and seven weekday check boxes. The current schedule is
 * fetched through RouterApi.getWifiLt, and OnOffWifiModelCallback hands the returned model back to
 * bindSettings. The save, disable and time-on methods each read the pickers, build a
 * seven-character weekday code and send it all through RouterApi.setWifiLt. They differ only in
 * the two flags and in the callback that gets the reply. initViews must fill the view fields
 * first, because every one of those methods reads them.
 */
package com.belralio.app.android.activities;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.WiFiOnOffModel;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.views.NumberPicker;
import com.belralio.app.company.android.R;

import java.util.ArrayList;

public class OnOffWifiActivity extends BaseActivity implements
		View.OnClickListener {
	private String pendingEndTime, pendingStartTime;
	private ImageView backButton;
	CheckBox saturdayBox;
	TextView saturdayText, sundayText, mondayText, tuesdayText, wednesdayText,
			thursdayText, fridayText;
	private NumberPicker startHourPicker, startMinutePicker, endHourPicker,
			endMinutePicker;
	RelativeLayout timeWifiLayout, timeAreaLayout;
	CheckBox sundayBox, mondayBox, tuesdayBox, wednesdayBox, thursdayBox,
			fridayBox;
	/**
	 * Holds the boxes from Sunday to Saturday; bindSettings uses each day number from the model as
	 * an index into this list, so 0 is Sunday and 6 is Saturday.
	 */
	ArrayList<CheckBox> weekBoxes;
	ToggleButton wifiSwitch, timeSwitch;
	String weekText;

	/**
	 * Last times loaded from the router or read from the pickers; every send method refreshes them
	 * from the pickers before building its request.
	 */
	private int startHour, startMinute, endHour, endMinute;
	private TextView saveButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.on_off_wifi_activity);
		setupToolbar();
		serviceCallback = new OnOffWifiServiceCallback(this);
	}

	/**
	 * Looks up every view and fills weekBoxes in Sunday-first order, then sets the picker ranges
	 * and weekday listeners before asking for the current settings. The lookups must come first
	 * because the reply ends in bindSettings, which writes to these views.
	 */
	final void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		startHourPicker = (NumberPicker) findViewById(R.id.start_time_hour);
		startMinutePicker = (NumberPicker) findViewById(R.id.start_time_minute);
		endHourPicker = (NumberPicker) findViewById(R.id.end_time_hour);
		endMinutePicker = (NumberPicker) findViewById(R.id.end_time_minute);
		sundayBox = (CheckBox) findViewById(R.id.sunday);
		sundayText = (TextView) findViewById(R.id.sunday_text);
		mondayBox = (CheckBox) findViewById(R.id.monday);
		mondayText = (TextView) findViewById(R.id.monday_text);
		tuesdayBox = (CheckBox) findViewById(R.id.tuesday);
		tuesdayText = (TextView) findViewById(R.id.tuesday_text);
		wednesdayBox = (CheckBox) findViewById(R.id.wednesday);
		wednesdayText = (TextView) findViewById(R.id.wednesday_text);
		thursdayBox = (CheckBox) findViewById(R.id.thursday);
		thursdayText = (TextView) findViewById(R.id.thursday_text);
		fridayBox = (CheckBox) findViewById(R.id.friday);
		fridayText = (TextView) findViewById(R.id.friday_text);
		saturdayBox = (CheckBox) findViewById(R.id.saturday);
		saturdayText = (TextView) findViewById(R.id.saturday_text);
		weekBoxes = new ArrayList<CheckBox>();
		weekBoxes.add(sundayBox);
		weekBoxes.add(mondayBox);
		weekBoxes.add(tuesdayBox);
		weekBoxes.add(wednesdayBox);
		weekBoxes.add(thursdayBox);
		weekBoxes.add(fridayBox);
		weekBoxes.add(saturdayBox);
		wifiSwitch = (ToggleButton) findViewById(R.id.toggle_wifi_onoff);
		timeSwitch = (ToggleButton) findViewById(R.id.toggle_wifi_time);
		timeAreaLayout = (RelativeLayout) findViewById(R.id.rl_time_aera);
		timeWifiLayout = (RelativeLayout) findViewById(R.id.rl_time_wifi);
		saveButton = (TextView) findViewById(R.id.m_save);

		initTimePickers();
		initWeekListeners();
		loadWifiSettings();

		backButton.setOnClickListener(this);
		bindListeners();

	}

	private void bindListeners() {
		bindWifiSwitchListener();

		bindTimeSwitchListener();
		saveButton.setOnClickListener(new OnOffWifiRefreshClickListener(this));

	}

	private void bindWifiSwitchListener() {
		wifiSwitch.setOnCheckedChangeListener(new OnOffWifiToggleListener(
				OnOffWifiActivity.this));
	}

	private void bindTimeSwitchListener() {
		timeSwitch
				.setOnCheckedChangeListener(new OnWifiSwitchCheckedListener(
						this));
	}

	/**
	 * Shows a full-screen notice popup centred over parent. Being focusable and touchable outside,
	 * with a background drawable set, it can be dismissed by the back key or an outside tap. Both
	 * button listeners get the popup instance.
	 */
	void showPopup(View parent) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View contentView = inflater.inflate(R.layout.popup_onoffwifi_notice, null);
		PopupWindow popup = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		popup.setFocusable(true);
		popup.setOutsideTouchable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());

		TextView ok = (TextView) contentView.findViewById(R.id.pop_tv_ok);
		TextView back = (TextView) contentView.findViewById(R.id.pop_tv_back);

		ok.setOnClickListener(new PopupConfirmClickListener(this, popup));
		back.setOnClickListener(new PopupOkClickListener(this, popup));

		popup.showAtLocation(parent, Gravity.CENTER, 0, 0);

	}

	/**
	 * Only the back image finishes the activity; any other id does nothing.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;

		default:
			break;
		}

	}

	/**
	 * Hours run 0–23 and minutes 0–59, shown with two digits, so 7 shows as 07.
	 */
	private void initTimePickers() {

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

	private void initWeekListeners() {
		sundayBox.setOnClickListener(new OptionOneColorClickListener(this));

		mondayBox.setOnClickListener(new OptionTwoColorClickListener(this));

		tuesdayBox
				.setOnClickListener(new OptionThreeColorClickListener(this));

		wednesdayBox
				.setOnClickListener(new OnOffWifiFirstColorClickListener(this));
		thursdayBox
				.setOnClickListener(new OnOffWifiSecondColorClickListener(this));

		fridayBox
				.setOnClickListener(new OnOffWifiThirdColorClickListener(this));
		saturdayBox
				.setOnClickListener(new OnOffWifiFourthColorClickListener(this));
	}

	/**
	 * Sends true as the first flag and the time switch's current state as the second, with the
	 * reply going to OnOffWifiSetResultCallback.
	 */
	final void saveWifiSettings() {
		AppUtils.showLoading(this);
		startHour = startHourPicker.getValue();
		startMinute = startMinutePicker.getValue();
		endHour = endHourPicker.getValue();
		endMinute = endMinutePicker.getValue();
		// 直接保存
		String weekString = getWeekCode();
		// Times go out as plain decimal strings: 7:05 is sent as "7" and "5", not "07" and "05".
		RouterApi.getInstance().setWifiLt(service, true, timeSwitch.isChecked(),
				weekString, startHour + "", startMinute + "", endHour + "",
				endMinute + "", new OnOffWifiSetResultCallback(this));
	}

	/**
	 * Same request with the first flag false; the time switch state, weekday code and times are
	 * still sent as they stand.
	 */
	final void disableWifiSettings() {
		AppUtils.showLoading(this);
		startHour = startHourPicker.getValue();
		startMinute = startMinutePicker.getValue();
		endHour = endHourPicker.getValue();
		endMinute = endMinutePicker.getValue();
		// 直接保存
		String weekString = getWeekCode();
		LogUtil.d("jdoe" + " set wifionoff");
		RouterApi.getInstance().setWifiLt(service, false, timeSwitch.isChecked(),
				weekString, startHour + "", startMinute + "", endHour + "",
				endMinute + "",
				new OnOffWifiSetSwitchCallback(OnOffWifiActivity.this));
	}

	/**
	 * Both flags are true whatever the switches show, and the reply goes to a different callback
	 * than saveWifiSettings uses.
	 */
	final void saveTimeOnSettings() {
		AppUtils.showLoading(this);
		startHour = startHourPicker.getValue();
		startMinute = startMinutePicker.getValue();
		endHour = endHourPicker.getValue();
		endMinute = endMinutePicker.getValue();
		// 直接保存
		String weekString = getWeekCode();
		RouterApi.getInstance().setWifiLt(service, true, true, weekString,
				startHour + "", startMinute + "", endHour + "", endMinute + "",
				new OnOffWifiSetResultNoRevertCallback(this));
	}

	/**
	 * Sets the switch from code. A different listener is attached while setChecked runs, so
	 * OnOffWifiToggleListener is not the one notified, and then the usual listener is bound again.
	 */
	void restoreWifiSwitch(Boolean checked) {
		wifiSwitch
				.setOnCheckedChangeListener(new OnOffWifiCheckedListener(this));
		wifiSwitch.setChecked(checked);
		bindWifiSwitchListener();
	}

	private void restoreTimeSwitch(Boolean checked) {

		timeSwitch
				.setOnCheckedChangeListener(new OnOffWifiSecondCheckedListener(
						this));
		timeSwitch.setChecked(checked);
		bindTimeSwitchListener();
	}

	/**
	 * First flag true, second false, so the request always turns the timed schedule off while
	 * keeping Wi-Fi on.
	 */
	final void saveWifiOnly() {
		startHour = startHourPicker.getValue();
		startMinute = startMinutePicker.getValue();
		endHour = endHourPicker.getValue();
		endMinute = endMinutePicker.getValue();

		// 直接保存
		AppUtils.showLoading(this);
		String weekString = getWeekCode();
		RouterApi.getInstance().setWifiLt(service, true, false, weekString,
				startHour + "", startMinute + "", endHour + "", endMinute + "",
				new OnOffWifiRevertCallback(this));

	}

	/**
	 * Builds one 0/1 character per day from Sunday to Saturday; with only Monday and Wednesday
	 * checked, the result is "0101000".
	 */
	private String getWeekCode() {

		return new StringBuilder()
				.append(sundayBox.isChecked() ? "1" : "0")
				.append(mondayBox.isChecked() ? "1" : "0")
				.append(tuesdayBox.isChecked() ? "1" : "0")
				.append(wednesdayBox.isChecked() ? "1" : "0")
				.append(thursdayBox.isChecked() ? "1" : "0")
				.append(fridayBox.isChecked() ? "1" : "0")
				.append(saturdayBox.isChecked() ? "1" : "0")
				.toString();
	}

	/**
	 * The reply goes to OnOffWifiModelCallback, which holds this activity; the switch and save
	 * listeners are bound here without waiting for it.
	 */
	private void loadWifiSettings() {

		RouterApi.getInstance().getWifiLt(service,
				new OnOffWifiModelCallback(this));
		bindListeners();
	}

	/**
	 * Only the exact string "1" in enable or time_on turns the matching switch on; any other
	 * value, null included, leaves it off.
	 */
	void bindSettings(WiFiOnOffModel model) {

		boolean toggleOpened = "1".equals(model.getEnable()), toggleOn = "1"
				.equals(model.getTime_on());
		this.restoreWifiSwitch(toggleOpened);
		this.restoreTimeSwitch(toggleOn);
		// The time-Wi-Fi block shows only when Wi-Fi is enabled, and the time area only when the
		// timed flag is on as well. Enabled with the timer off hides just the time area.
		if (toggleOpened) {
			timeWifiLayout.setVisibility(View.VISIBLE);

			if (toggleOn) {
				timeAreaLayout.setVisibility(View.VISIBLE);
			} else {

				timeAreaLayout.setVisibility(View.GONE);
			}
		} else {

			timeAreaLayout.setVisibility(View.GONE);
			timeWifiLayout.setVisibility(View.GONE);
		}
		// Integer.parseInt throws NumberFormatException on a null or non-integer time field, which
		// stops the method before the pickers and weekdays are updated.
		startHour = Integer.parseInt(model.getSh());
		startMinute = Integer.parseInt(model.getSm());
		endHour = Integer.parseInt(model.getEh());
		endMinute = Integer.parseInt(model.getEm());

		startHourPicker.setValue(Integer.parseInt(model.getSh()));
		startMinutePicker.setValue(Integer.parseInt(model.getSm()));
		endHourPicker.setValue(Integer.parseInt(model.getEh()));
		endMinutePicker.setValue(Integer.parseInt(model.getEm()));
		StringBuffer weekBuffer = new StringBuffer();
		int[] weekList = model.getWeek();

		// All boxes are cleared first so days absent from the model end up unchecked. Each entry
		// of getWeek is then a 0–6 index: [1, 3] checks Monday and Wednesday, and an index outside
		// 0–6 throws IndexOutOfBoundsException.
		for (CheckBox box : weekBoxes) {
			box.setChecked(false);
		}

		for (int i = 0; i < weekList.length; i++) {

			weekBoxes.get(weekList[i]).setChecked(true);
		}

		weekText = weekBuffer.toString();
		LogUtil.d("jdoe week" + weekText);
	}

	/**
	 * Returns false only when start equals end and they are not 00:00. So 08:30–08:30 is invalid,
	 * while 00:00–00:00 and 08:30–09:00 are valid.
	 */
	private boolean isTimeRangeValid() {
		return !(startHourPicker.getValue() == endHourPicker.getValue()
				&& startMinutePicker.getValue() == endMinutePicker.getValue() && !(startHourPicker
				.getValue() == 0 && startMinutePicker.getValue() == 0));
	}
}
