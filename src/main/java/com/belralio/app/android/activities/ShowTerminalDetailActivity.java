/*
 * Shows details of one terminal, identified by the "terminal_mac" extra, and sets its speed limit
 * through RouterApi. totalSpeed is read from the app's main response at creation and bounds every
 * limit. setSpeedLimit stores the clamped value in speedLimit and restricted, sends it, and
 * updateStatusText turns speedLimit into status text. The control area opens and closes with two
 * cached vertical scale animations.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.HostRsp;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

/**
 * 显示用户详情
 */
public class ShowTerminalDetailActivity extends BaseActivity {
	boolean restricted;
	/**
	 * Stays 0 when app or its main response is null; then setSpeedLimit treats every non-negative
	 * input as unrestricted.
	 */
	int totalSpeed;
	private String terminalMac;
	private ScaleAnimation showAnimation;
	private ScaleAnimation hideAnimation;
	RelativeLayout controlContainer;
	TextView timeHourUnit;
	TextView timeMinute;
	TextView timeHour;
	TextView terminalStatus;
	ToggleButton modeSwitch;
	private ImageView backButton;
	TextView nameText;
	SeekBar speedProgress;
	String kbsUnit;
	TextView restrictSpeed;
	TextView speedText;
	int savedSpeed;
	/**
	 * Last limit passed to the router: 0 for unrestricted, otherwise at least 5.
	 */
	int speedLimit;
	HostRsp hostInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_terminal_detail);
		if (!AppConfig.getInstance().isChuyunEnabled()) {
			ImageView showChuyun = (ImageView) findViewById(R.id.show_chuyun);
			showChuyun.setVisibility(View.GONE);
		}
		setupToolbar();
		terminalMac = getIntent().getStringExtra("terminal_mac");
		kbsUnit = getString(R.string.kbs);

		// Read once here, so a later change to the main response does not update totalSpeed.
		if (app != null && app.getMainResponse() != null)
			totalSpeed = app.getMainResponse().getTotal_speed();
		serviceCallback = new DetailServiceConnectListener(this);
	}

	/**
	 * 初始化view
	 */
	final void initViews() {
		controlContainer = (RelativeLayout) findViewById(R.id.control_container);
		modeSwitch = (ToggleButton) findViewById(R.id.mode_switch);
		backButton = (ImageView) findViewById(R.id.back);
		speedProgress = (SeekBar) findViewById(R.id.progress);
		restrictSpeed = (TextView) findViewById(R.id.restrict_speed);
		terminalStatus = (TextView) findViewById(R.id.terminal_status);
		nameText = (TextView) findViewById(R.id.name);
		speedText = (TextView) findViewById(R.id.speed);
		timeHour = (TextView) findViewById(R.id.time_hour);
		timeHourUnit = (TextView) findViewById(R.id.time_hour_unit);
		timeMinute = (TextView) findViewById(R.id.time_minute);

		modeSwitch.setOnClickListener(new ToggleInternetAccessListener(this));
		backButton.setOnClickListener(new CloseDetailClickListener(this));
	}

	/**
	 * 展开控制区域
	 */
	final void showControlAnimation() {
		if (showAnimation == null) {
			// Scales the height from 0 to full around the top edge over 300 ms. It is built once
			// and reused on later calls, with ShowViewAnimationListener attached.
			showAnimation = new ScaleAnimation(1, 1, 0, 1,
					ScaleAnimation.RELATIVE_TO_SELF, 0,
					ScaleAnimation.RELATIVE_TO_SELF, 0);
			showAnimation.setDuration(300);
			showAnimation
					.setAnimationListener(new ShowViewAnimationListener(this));
		}
		controlContainer.startAnimation(showAnimation);
	}

	final void hideControlAnimation() {
		if (hideAnimation == null) {
			// The mirror of the show animation: the height shrinks from full to 0 toward the top
			// edge, with HideViewAnimationListener attached.
			hideAnimation = new ScaleAnimation(1, 1, 1, 0,
					ScaleAnimation.RELATIVE_TO_SELF, 0,
					ScaleAnimation.RELATIVE_TO_SELF, 0);
			hideAnimation.setDuration(300);
			hideAnimation
					.setAnimationListener(new HideViewAnimationListener(this));
		}
		controlContainer.startAnimation(hideAnimation);
	}

	final void resetRestriction() {
		AppUtils.showLoading(this);
		// Fetches host app data for terminalMac behind a loading indicator; LoadRuleCallback
		// handles the reply.
		RouterApi.getInstance().getHostApp(
				AppConfig.getInstance().getDeviceId(this), service,
				terminalMac, new LoadRuleCallback(this));
	}

	// 上网控制
	final void setSpeedLimit(int speedLimit) {
		// Clamping example with totalSpeed 1000: 1200 becomes 0 and unrestricted, 3 becomes 5, and
		// 200 stays 200. restricted is set first and cleared only in the unrestricted case.
		restricted = true;
		if (speedLimit >= totalSpeed) {
			this.speedLimit = 0;
			restricted = false;
		} else if (speedLimit <= 5) {
			this.speedLimit = 5;
		} else {
			this.speedLimit = speedLimit;
		}
		AppUtils.showLoading(this);
		// The clamped value, not the argument, is sent; RefreshDetailCallback handles the router's
		// reply.
		RouterApi.getInstance().setHostSpeedLimit(
				AppConfig.getInstance().getDeviceId(this),  service, terminalMac,
				this.speedLimit, new RefreshDetailCallback(this));
	}

	// 更新状态
	final void updateStatusText() {
		// 0 shows the free-access text. Any other value shows the limit text, a space, the number
		// and kbsUnit; for example, 200 gives the limit text followed by " 200" and the unit.
		if (speedLimit == 0) {
			terminalStatus.setText(getResources().getString(
					R.string.terminal_internet_access_free));
		} else if (speedLimit == 5) {
			terminalStatus
					.setText(getString(R.string.terminal_internet_access_limit)
							+ " 5"
							+ kbsUnit);
		} else {
			terminalStatus
					.setText(getString(R.string.terminal_internet_access_limit)
							+ " " + speedLimit + kbsUnit);
		}
	}
}
