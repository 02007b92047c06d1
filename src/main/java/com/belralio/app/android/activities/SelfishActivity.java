/*
 * Shows the router's connected terminals and the acceleration (QoS) controls for one of them.
 * onCreate shows a loading indicator, looks up the views, stores the device id as a string and
 * registers a local receiver for router-data refreshes. refreshData takes the latest MainResponse
 * from the application and picks the first terminal flagged by isSeflfish. updateView then fills
 * or refreshes the adapter, the status line and the list animation. A WAN speed comes back from
 * the speed-test screen through onActivityResult, which sends a setQos request, and showWanSpeed
 * renders speeds as a whole number with an M suffix.
 */
package com.belralio.app.android.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.adapter.TerminalAdapter;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.MainResponse;
import com.belralio.app.android.entities.Terminal;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * manage the terminals
 **/
@SuppressLint("NewApi")
public class SelfishActivity extends com.belralio.app.android.activities.BaseActivity {

	private static final int REQUEST_WAN_SPEED = 12;
	private MainResponse routerData;
	/**
	 * 0 selects the normal list; any other value selects the spreading boosted list.
	 */
	int displayMode;
	ArrayList<Boolean> checkStates;
	/**
	 * Position of the first terminal flagged by isSeflfish, or -1 when there is none. It is reset
	 * only when router data exists.
	 */
	int selectedIndex = -1;
	int wanSpeed;
	int qosLevel;
	/**
	 * Whole-number speed last rendered by showWanSpeed; it prefills the manual-input dialog.
	 */
	String wanSpeedText;
	private BroadcastReceiver refreshReceiver = new SelfishReceiver(this);

	/**
	 * String form of the device id, used as the key for the popup-shown flag.
	 */
	String deviceId = null;

	private TerminalAdapter terminalAdapter;

	ListView terminalList;
	TextView wanText;
	private TextView settingText;
	RelativeLayout wanContainer;
	TextView statusText;
	ToggleButton qosSwitch;
	TextView qosTitle;
	private View spreadingCircle;
	private View whiteCircle;
	private ImageView backButton;

	ImageView terminalIcon;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.selfish_page);
		setupToolbar();
		AppUtils.showLoading(this);

		spreadingCircle = findViewById(R.id.spreading_circle);

		terminalList = (ListView) findViewById(R.id.terminal_list);
		terminalIcon = (ImageView) findViewById(R.id.terminal);

		backButton = (ImageView) findViewById(R.id.back);

		statusText = (TextView) findViewById(R.id.status_text);
		settingText = (TextView) findViewById(R.id.setting);

		qosSwitch = (ToggleButton) findViewById(R.id.qos_switch);

		qosTitle = (TextView) findViewById(R.id.qos_title);
		wanText = (TextView) findViewById(R.id.wan_text);

		whiteCircle = findViewById(R.id.white_cricle);

		wanContainer = (RelativeLayout) findViewById(R.id.wan_container);
		deviceId = AppConfig.getInstance().getDeviceId(this) + "";

		// Paired with the unregister in onDestroy.
		localBroadcastManager.registerReceiver(refreshReceiver, new IntentFilter(
				"refresh_router_data"));

		serviceCallback = new ActivityServiceConnectedListener(this);

		backButton.setOnClickListener(new FinishClickListener3(this));
		qosSwitch.setOnCheckedChangeListener(new QosCheckedChangeListener(this));
	}

	final void bindListeners() {
		settingText.setOnClickListener(new RefreshClickListener(this));
		whiteCircle.setOnClickListener(new RetryClickListener2(this));
	}

	@SuppressWarnings("deprecation")
	final void showWanSettingDialog() {
		Dialog dialog = new AlertDialog.Builder(this).create();
		// The dialog is shown before its content is set, because an AlertDialog installs its own
		// layout when first shown and that would replace a view set earlier.
		dialog.show();
		View contentView = getLayoutInflater().inflate(
				R.layout.wan_setting_dialog, wanContainer, false);
		Button textInput = (Button) contentView.findViewById(R.id.manual_input);
		textInput.setOnClickListener(new DialogConfirmListener(this, dialog));
		Button hwButton = (Button) contentView.findViewById(R.id.test_speed);
		hwButton.setOnClickListener(new StartSpeedTestListener(this, dialog));
		dialog.setContentView(contentView);
		dialog.setCanceledOnTouchOutside(true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_WAN_SPEED) {
			if (resultCode == Activity.RESULT_OK) {
				// A missing extra keeps the current speed. The request passes 1, the current
				// qosLevel and the new speed, and SpeedLimitCallback2 also receives that speed.
				int newSpeed = data.getIntExtra("wan_speed", wanSpeed);
				LogUtil.d("devuser", "wan speed = " + newSpeed);
				wanSpeed = newSpeed;
				AppUtils.showLoading(this);
				RouterApi.getInstance().setQos(
						AppConfig.getInstance().getDeviceId(this), 1,
						qosLevel, wanSpeed, service,
						new SpeedLimitCallback2(this, wanSpeed));
			} else {
				// Any other result code for this request only hides the loading indicator. super
				// is still called for every request code.
				AppUtils.hideLoading();
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressWarnings("deprecation")
	void showManualInput(final boolean needConvert) {
		View contentView = getLayoutInflater().inflate(R.layout.manual_input_dialog, wanContainer,
				false);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(contentView);
		final Dialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(true);
		Button button = (Button) contentView.findViewById(R.id.cancel);
		button.setOnClickListener(new DismissSelfishDialogListener(this, dialog));

		final EditText inputText = (EditText) contentView.findViewById(R.id.wan);
		inputText.setText(wanSpeedText);

		// The cursor moves to the end of the prefilled speed so typing appends to it.
		inputText.setSelection(inputText.getText().length());
		Button confirmButton = (Button) contentView.findViewById(R.id.confirm);
		confirmButton.setOnClickListener(new SpeedLimitClickListener(this,
				inputText, needConvert, dialog));
	}

	final void refreshData() {
		routerData = app.getMainResponse();

		if (routerData != null) {
			selectedIndex = -1;
			List<Terminal> terminals = routerData.getTerminals();
			if (terminals != null && terminals.size() > 0) {
				int i = 0;
				for (Terminal terminal : terminals) {
					// The first flagged terminal wins; later flagged terminals are ignored.
					if (terminal.isSeflfish()) {
						selectedIndex = i;
						break;
					}
					i++;
				}

			}
		} else {
			LogUtil.d("selfish", "mRouterData = null");
		}

		updateView();
	}

	final void testSpeed() {
		AppUtils.showLoading(this);
		RouterApi.getInstance().getQos(AppConfig.getInstance().getDeviceId(this),
				service, new QosResponseCallback(this));
	}

	private void updateView() {
		if (routerData != null) {
			List<Terminal> terminals = routerData.getTerminals();
			// A new adapter is built when none exists or the list no longer has one. Otherwise the
			// adapter's data is swapped and the list is notified.
			if (terminalAdapter == null || terminalList.getAdapter() == null) {
				terminalAdapter = new TerminalAdapter(this, terminals,
						new AvatarLoadCallback(this));
				terminalList.setAdapter(terminalAdapter);
			} else {
				terminalAdapter.updateData(terminals);
				terminalAdapter.notifyDataSetChanged();
			}
			// With no flagged terminal, the icon and status text keep whatever they showed before.
			if (selectedIndex != -1) {
				terminalIcon
						.setImageResource(AppUtils.getTerminalIconRes(this,
								terminalAdapter.getTerminal(selectedIndex)));
				statusText
						.setText(String.format(getString(R.string.accelerating),
								AppUtils.getTerminalDisplayName(this,
										terminalAdapter.getTerminal(selectedIndex))));
				terminalAdapter.setSelectedIndex(selectedIndex);
				terminalIcon.setOnClickListener(new SelectionClickListener(this));
			}

			if (displayMode == 0) {
				showNormalList();
			} else {
				showBoostedList();
			}
		} else {
			// Without router data, the adapter is emptied but selectedIndex keeps its old value.
			if (terminalAdapter != null) {
				terminalAdapter.clearData();
				terminalAdapter.notifyDataSetChanged();
			}
		}

	}

	final void startSpreadAnimation() {
		// Starting only when no animation is attached keeps repeated calls from restarting the
		// spread.
		if (spreadingCircle.getAnimation() == null) {
			spreadingCircle.startAnimation(AnimationUtils.loadAnimation(
					SelfishActivity.this, R.anim.circle_spread));
		}
	}

	final void stopSpreadAnimation() {
		spreadingCircle.clearAnimation();
	}

	final void showBoostedList() {
		if (terminalAdapter != null) {
			terminalAdapter.startSpread();
		}
	}

	final void showNormalList() {
		if (terminalAdapter != null) {
			terminalAdapter.stopSpread();
		}
	}

	void showWanSpeed(int speed) {
		if (AppUtils.isPopupShown(SelfishActivity.this, deviceId)) {
			// speed / 8.0f * 8 gives back speed as a float, and the whole part of that divided by
			// 1024 is shown. Example: 20480 shows 20M. 1500 shows 1M through the first branch.
			// 1024 or less is not above the threshold, so it shows 1M and sets the text to 1.
			float left = speed / 8.0f;
			float left2 = left * 8;
			int big = (int) (left2 / 1024);
			wanSpeedText = String.valueOf(big);
			if (left2 > 1024) {
				wanText.setText(
						new StringBuilder().append(wanSpeedText).append("M")
								.toString());
			} else {
				wanText.setText("1M");
				wanSpeedText = "1";
			}

			wanContainer.setVisibility(View.VISIBLE);
			terminalIcon.setVisibility(View.GONE);
		} else {
			// Before the popup flag is set for this device, a speed of exactly 100 * 1024 leaves
			// the view unchanged. Any other speed sets the flag and is shown as above, so later
			// calls take the first branch.
			if (speed != 100 * 1024) {
				AppUtils.setPopupShown(SelfishActivity.this, deviceId);
				float left = speed / 8.0f;
				float left2 = left * 8;
				int big = (int) (left2 / 1024);
				wanSpeedText = String.valueOf(big);
				if (left2 > 1024) {
					wanText.setText(new StringBuilder().append(wanSpeedText)
							.append("M").toString());
				} else {
					wanText.setText("1M");
					wanSpeedText = "1";
				}
				wanContainer.setVisibility(View.VISIBLE);
				terminalIcon.setVisibility(View.GONE);
			}
		}
	}

	final void bindQosSwitch() {
		qosSwitch.setOnClickListener(new QosToggleListener(this));
	}

	@Override
	public void onDestroy() {

		// Unregisters the receiver that onCreate registered, before the base class tears down.
		localBroadcastManager.unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

}
