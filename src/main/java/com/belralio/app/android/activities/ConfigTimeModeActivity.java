/*
 * Shows and saves how a router-managed terminal's daily hours are split into study and free time.
 * onCreate reads the terminal MAC from the launching intent. loadSettings and saveSettings send
 * that MAC and the inherited service to RouterApi, and callback objects holding this activity
 * receive the replies. updateTimeDisplay turns the shared percent and totalHours fields into the
 * shown split, writing into views that initViews binds, so initViews must run first.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.math.BigDecimal;

public class ConfigTimeModeActivity extends BaseActivity {

	/**
	 * Checked in onActivityResult: a result with this request code reloads the settings from the
	 * router, whatever its resultCode.
	 */
	private static final int REQUEST_CODE = 0xb;

	/**
	 * Taken from the "terminal_mac" intent extra and passed to every router call to pick the
	 * device.
	 */
	String terminalMac;
	private ImageView backButton;
	private TextView freeTimeText;
	private TextView studyTimeText;
	private TextView tipsText;
	private RelativeLayout containerSetTime;
	ImageView enterButton;

	TextView timeText;
	TextView weekText;
	LinearLayout weekTimeContainer;

	SeekBar progressSeekBar;
	/**
	 * Whole-percent share of the total hours counted as study time; saveSettings sends it to the
	 * router.
	 */
	int percent;

	int startHour;
	int startMinute;
	int endHour;
	int endMinute;
	int[] weekFlags;
	/**
	 * Day's total hours; updateTimeDisplay clamps it to 0–24 and stores the clamped value back.
	 */
	double totalHours;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mode_time);
		setupToolbar();

		this.terminalMac = this.getIntent().getStringExtra("terminal_mac");
		// serviceCallback and service come from BaseActivity; loadSettings and saveSettings pass
		// service to RouterApi.
		this.serviceCallback = new TimeModeServiceListener(this);
	}

	final void initViews() {
		this.backButton = (ImageView) this.findViewById(R.id.back);
		this.enterButton = (ImageView) this.findViewById(R.id.enter);
		this.containerSetTime = (RelativeLayout) findViewById(R.id.container_set_time);
		this.timeText = (TextView) this.findViewById(R.id.time);
		this.weekText = (TextView) this.findViewById(R.id.week);
		this.freeTimeText = (TextView) this.findViewById(R.id.free_time);
		this.studyTimeText = (TextView) this.findViewById(R.id.study_time);
		this.tipsText = (TextView) this.findViewById(R.id.tips);
		this.weekTimeContainer = (LinearLayout) this.findViewById(R.id.week_time_container);
		this.progressSeekBar = (SeekBar) this.findViewById(R.id.progress);
		this.containerSetTime.setOnClickListener(new TimeModeSurfingClickListener(this));
		this.backButton.setOnClickListener(new TimeModeCloseListener(this));
	}

	final void loadSettings() {
		// Shows the loading indicator before the request; RuleResultHandler gets the router's
		// reply for this terminal.
		AppUtils.showLoading(this);
		AppConfig app = AppConfig.getInstance();
		RouterApi.getInstance().getHostApp(app.getCurrentRouterId(this), this.service, this.terminalMac,new RuleResultHandler(this));
	}

	final void updateTimeDisplay() {
		int startValue = startHour * 60 + startMinute;
		int endValue = endHour * 60 + endMinute;
		int limit_time = 0;
		if (startValue > endValue) {
			limit_time = (24 * 60 - startValue) / 60;
		} else {
			limit_time = (endValue - startValue)/60;
		}
		LogUtil.d("ender", "limit_time="+limit_time);
		double hours = this.totalHours;
		// Clamping keeps the split within one day: 30 becomes 24 and -2 becomes 0.
		if (hours < 0) {
			hours = 0;
		} else if (hours > 24) {
			hours = 24;
		}
		this.totalHours = hours;
        // Only the whole-hour part is split: 7.5 hours at 40 percent gives 0.4 * 7 = 2.8.
        float studyTimeFloat = this.percent / 100f * ((int) hours);
        BigDecimal b1 = new BigDecimal(studyTimeFloat);
        float studyTime = b1.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        // round the study time up when rounding dropped part of the assigned share (compared exactly, in hundredths of an hour)
        if(studyTime < (hours-1)  && (((int) hours)* this.percent > Math.round(studyTime*10)*10)){
        	// Example: at 32 percent of 7 hours, 2.24 rounds to 2.2, and 7 * 32 = 224 is more than
        	// 220, so study time becomes 2.3 and free time 4.7. The hours - 1 guard skips this
        	// step once study time is within an hour of the total.
        	studyTime = (Math.round(studyTime*10)+1)/10f;
        }
        // Free time is the clamped total, including any fractional hour, minus the rounded study
        // time, then rounded again to one decimal.
        float freeTime = (float) (hours - studyTime);
        BigDecimal b2 = new BigDecimal(freeTime);
        freeTime = b2.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
		this.freeTimeText.setText(freeTime + "");
		this.studyTimeText.setText(studyTime + "");
		this.tipsText.setText(String.valueOf((int) hours) + getString(R.string.hour_ch) + getString(R.string.time_assigin));
	}

	final void saveSettings() {
		AppUtils.showLoading(this);
		AppConfig app = AppConfig.getInstance();
		// Sends only the percent and passes null for the five other limit arguments;
		// SetTerminalTimeCallback receives the outcome.
		RouterApi.getInstance().setHostLimitTime(app.getCurrentRouterId(
				this),
				this.service, this.terminalMac, this.percent,null,null,null, null, null, new SetTerminalTimeCallback(this));
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_CODE) {
			this.loadSettings();
		}
	}

	@Override
	protected void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		View space = this.findViewById(R.id.space);
		// On API 21 and up, the status and navigation bars are tinted and the toolbar and spacer
		// hidden. On 19–20, the toolbar becomes the action bar under a translucent status bar.
		// Below 19, both are hidden.
		if (Build.VERSION.SDK_INT >= 19) {
			if (Build.VERSION.SDK_INT >= 21) {
				Window window = getWindow();
				window.setStatusBarColor(Color.rgb(0x30, 0xc9, 0xd3));
				window.setNavigationBarColor(Color.rgb(0x30, 0xc9, 0xd3));
				space.setVisibility(View.GONE);
				toolbar.setVisibility(View.GONE);

			} else {
				setSupportActionBar(toolbar);
				getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}

		} else {
			space.setVisibility(View.GONE);
			toolbar.setVisibility(View.GONE);
		}
	}
	
	
}
