/*
 * Shows one app's rule for a single terminal and lets the user edit its allowed time window.
 * onCreate reads the app from the JSON in the "rule_object" extra and the terminal MAC from
 * "terminal_mac", then sets a ShowAppServiceReadyListener as serviceCallback. All router calls go
 * through RouterApi with the shared service and the appId and terminalMac fields. setAppBlack is
 * called with false or true, setAppLimitTime is called as a query or as a set, and getHostAppById
 * is used to look up the rule. The start and end times are stored as "HH:MM" text in two
 * TextViews, and the time picker and parseTimeRange both depend on that format.
 */
package com.belralio.app.android.activities;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.App;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

public class ShowAppActivity extends BaseActivity {

	private long appId;
	private String terminalMac;
	private TextView nameText;
	private RelativeLayout startTimeContainer;
	private RelativeLayout endTimeContainer;
	TextView startTimeText;
	TextView endTimeText;
	TextView hourText;
	TextView hourUnitText;
	TextView minuteText;
	TextView terminalStatusText;
	TextView speedText;
	ToggleButton restrictSwitch;
	ToggleButton timeSwitch;
	String startHour;
	String startMinute;
	String endHour;
	String endMinute;
	RelativeLayout controlContainer;
	LinearLayout limitTimeContainer;
	App app3;
	private ScaleAnimation showAnimation;
	private ScaleAnimation hideAnimation;
	/**
	 * Despite its name, this holds the device id from AppConfig, and it is the first argument of
	 * every setAppLimitTime and getHostAppById call.
	 */
	private int limitType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_app);
		
		if(!AppConfig.getInstance().shouldShowIcon()){
			((ImageView) findViewById(R.id.show_chuyun)).setVisibility(View.GONE);
		}
		
		setupToolbar();
		limitType = AppConfig.getInstance().getDeviceId(this);
		String app_string = getIntent().getStringExtra("rule_object"); 		
		// The id and name of this parsed App feed appId and the title, so a missing or malformed
		// extra fails here.
		app3 = JSON.parseObject(app_string, App.class);
		appId = app3.getId();
		terminalMac = getIntent().getStringExtra("terminal_mac");
		serviceCallback = new ShowAppServiceReadyListener(this);
	}

	final void initViews() {

		startTimeText = (TextView) findViewById(R.id.start_time);
		endTimeText = (TextView) findViewById(R.id.end_time);
		hourText = (TextView) findViewById(R.id.time_hour);
		hourUnitText = (TextView) findViewById(R.id.time_hour_unit);
		minuteText = (TextView) findViewById(R.id.time_minute);
		terminalStatusText = (TextView) findViewById(R.id.terminal_status);
		speedText = (TextView) findViewById(R.id.speed);
		restrictSwitch = (ToggleButton) findViewById(R.id.restrict);
		timeSwitch = (ToggleButton) findViewById(R.id.time_switch);

		startTimeContainer = (RelativeLayout) findViewById(R.id.start_time_container);
		endTimeContainer = (RelativeLayout) findViewById(R.id.end_time_container);
		controlContainer = (RelativeLayout) findViewById(R.id.control_container);
		limitTimeContainer = (LinearLayout) findViewById(R.id.limit_time_container);

		startTimeContainer.setOnClickListener(new StartTimeClickListener(this));

		endTimeContainer
				.setOnClickListener(new EndTimeClickListener(this));

		ImageView backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new ActivityFinishClickListener(this));
		
		nameText = (TextView) findViewById(R.id.name);
		nameText.setText(app3.getName());
	}

	void showControlContainer() {

		// The animation scales height from 0 to 1 around the top edge (pivot 0,0 relative to the
		// view), so the container grows downward over 300 ms while its width stays the same.
		showAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		showAnimation.setDuration(300);
		showAnimation.setAnimationListener(new OverlayShowAnimListener(this));
		controlContainer.startAnimation(showAnimation);
	}

	void hideControlContainer() {
		// Same top-pivot animation in reverse, height from 1 to 0; what happens at the end is left
		// to OverlayHideAnimListener.
		hideAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		hideAnimation.setDuration(300);
		hideAnimation.setAnimationListener(new OverlayHideAnimListener(this));
		controlContainer.startAnimation(hideAnimation);
	}

	void showLimitTimeContainer() {
		showAnimation = new ScaleAnimation(1.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		showAnimation.setDuration(300);
		showAnimation.setAnimationListener(new PanelShowAnimListener(this));
		limitTimeContainer.startAnimation(showAnimation);
	}

	void hideLimitTimeContainer() {
		hideAnimation = new ScaleAnimation(1.0f, 1.0f, 1.0f, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		hideAnimation.setDuration(300);
		hideAnimation.setAnimationListener(new PanelHideAnimListener(this));
		limitTimeContainer.startAnimation(hideAnimation);
	}

	void showTimePicker(final TextView timeText) {

		String time = timeText.getText().toString();
		// The text must be in two-digit "HH:MM" form: "07:30" gives hour 7 from characters 0–1 and
		// minute 30 from characters 3–4. Shorter text throws.
		int hour = Integer.valueOf(time.substring(0, 2));
		int minute = Integer.valueOf(time.substring(3, 5));
		TimePicker timePicker = new TimePicker(this);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(hour);
		timePicker.setCurrentMinute(minute);
		new AlertDialog.Builder(this)
				.setPositiveButton(android.R.string.ok, new TimePickerDialogListener(this,timeText,timePicker))
				.setView(timePicker).show();
	}

	void disableRestriction() {
		AppUtils.showLoading(this);
		// The set flag only goes to ConditionalShowCallback. The request itself is always sent as
		// a set, with the times currently shown.
		submitRule(false);
	}

	void queryRule() {
		// Passes false here and true in queryRuleDetail; everything else, including the device id
		// read fresh from AppConfig, is the same.
		RouterApi.getInstance().setAppBlack(AppConfig.getInstance().getDeviceId(this), service, terminalMac, String.valueOf(appId),
				false, new InternetNotFreeCallback(this));
	}

	void queryRuleDetail() {
		RouterApi.getInstance().setAppBlack(AppConfig.getInstance().getDeviceId(this), service, terminalMac, String.valueOf(appId),
				true, new InternetFreeCallback(this));
	}

	void requestTerminalStatus() {
		// Query form: the flag is false and all four time parts are null, so the call reads the
		// terminal's status and changes nothing.
		RouterApi.getInstance().setAppLimitTime(limitType, service, terminalMac, String.valueOf(appId), false,
				null, null, null, null, new AppStatusCallback(this));
	}

	void submitRule(boolean set) {
		// Fills the four time fields from the TextViews before they are sent, so the request uses
		// what is currently shown.
		parseTimeRange();
		RouterApi.getInstance().setAppLimitTime(limitType, service, terminalMac, String.valueOf(appId), true,
				startHour, startMinute, endHour, endMinute, new ConditionalShowCallback(this,set));
	}

	void deleteRule() {
		AppUtils.showLoading(this);
		RouterApi.getInstance().getHostAppById(limitType, service, terminalMac, String.valueOf(appId),
				new AppRuleCallback(this));
	}

	void parseTimeRange() {
		String startTime = startTimeText.getText().toString();
		// Parts stay strings, so leading zeros survive: "22:05" sends "22" and "05". Text without
		// a colon throws on index 1.
		String[] startTimeSegments = startTime.split(":");
		startHour = startTimeSegments[0];
		startMinute = startTimeSegments[1];
		String endTime = endTimeText.getText().toString();
		String[] endTimeSegments = endTime.split(":");
		endHour = endTimeSegments[0];
		endMinute = endTimeSegments[1];
	}

}
