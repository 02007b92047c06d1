/*
 * Shows the router settings menu and decides whether its configuration entries are usable.
 * initViews uses the stored user id and the Wi-Fi-check flag to choose a path. It either attaches
 * a click listener to each entry (setClickListeners), or grays the icons (setIcons), or first asks
 * RouterApi.checkSameWifi and leaves the choice to SettingLoginCallback. One BroadcastReceiver,
 * registered for three local actions in onCreate and unregistered in onDestroy, refreshes the
 * bound-device count, closes the screen, or shows the bind reminder. onResume and ActivityHandler
 * also refresh that count, and the activity registers itself with the application under "setting"
 * until it is destroyed.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.VersionChecker;
import com.belralio.app.android.wifi.MacAddressReader;
import com.belralio.app.company.android.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class SettingActivity extends BaseActivity {

	private RelativeLayout ledLayout;

	private TextView messageText, rebootText, resetText, updateText, internetText, wirelessText,
	feedbackText, wifiConfigText, ipText, portText, bindInfoText, ledStatusText, ledConfigText;

	private ImageView backButton;

	private Button bindRouterButton;

	/**
	 * The message code that ActivityHandler answers by refreshing the bound-device text.
	 */
	static final int MSG_REFRESH_DEVICES = 1;

	private BelraLioApplication app2;

	private LocalBroadcastManager broadcastManager;

	private View wifiReminder, updateReminder, bindReminder;

	/**
	 * True when the stored user id is positive. It picks the branch in initViews and also gates
	 * the Wi-Fi reminder.
	 */
	boolean isBound;

	/**
	 * Starts at -1, and openLedActivity sends it as a string, so the default arrives as "-1".
	 */
	int ledState = -1;

	/**
	 * Set true in onResume and false only in onDestroy. onPause leaves it alone, so it stays true
	 * while the screen is paused.
	 */
	boolean isResumed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);


		// Non-default brands get a different avatar image.
		if (!AppConfig.getInstance().isDefaultBrand()) {
			ImageView bindView = (ImageView) findViewById(R.id.avatar);
			bindView.setImageResource(R.drawable.blink_bind_small);
		}


		setupToolbar();

		serviceCallback = new ServiceBoundListener(this);

		app2 = (BelraLioApplication) getApplicationContext();

		broadcastManager = LocalBroadcastManager.getInstance(this);

		// The same receiver object is registered once per action. The single unregisterReceiver
		// call in onDestroy removes all three registrations.
		broadcastManager.registerReceiver(refreshReceiver, new IntentFilter("refresh_device_id"));

		broadcastManager.registerReceiver(refreshReceiver, new IntentFilter("kick_offline"));

		broadcastManager.registerReceiver(refreshReceiver, new IntentFilter("bind_device_only"));

		((BelraLioApplication) getApplication()).putActivity("setting", this);

	}

	@Override
	protected void onPause() {
		super.onPause();

		MobclickAgent.onPause(this);
	}

	final void initViews() {
		ledLayout = (RelativeLayout) findViewById(R.id.ll_led);
		ledStatusText = (TextView) findViewById(R.id.led_status);

		wirelessText = (TextView) findViewById(R.id.config_wireless);
		ledConfigText = (TextView) findViewById(R.id.config_led);
		wifiConfigText = (TextView) findViewById(R.id.config_wifi);
		portText = (TextView) findViewById(R.id.config_port);
		internetText = (TextView) findViewById(R.id.config_internet);
		ipText = (TextView) findViewById(R.id.config_ip);
		messageText = (TextView) findViewById(R.id.config_msg);
		rebootText = (TextView) findViewById(R.id.reboot_router);
		resetText = (TextView) findViewById(R.id.reset_factory);
		updateText = (TextView) findViewById(R.id.check_update);
		feedbackText = (TextView) findViewById(R.id.feedback);

		bindRouterButton = (Button) findViewById(R.id.bind_router);

		backButton = (ImageView) findViewById(R.id.back);

		bindInfoText = (TextView) findViewById(R.id.bind_info);

		wifiReminder = findViewById(R.id.config_wifi_reminder);
		updateReminder = findViewById(R.id.check_update_reminder);

		bindReminder = findViewById(R.id.bind_reminder);

		// Bound with no Wi-Fi check needed enables every entry. Unbound shows the bind reminder
		// and grays the icons. Bound with a check needed queries the router if Wi-Fi is on and
		// otherwise grays the icons.
		isBound = AppConfig.getInstance().getUserId(this) > 0;
		if (isBound && !AppConfig.getInstance().isWifiCheckNeeded()) {

			if (isBound) {
				AppConfig.getInstance().setBindReminder(false, this);
				bindReminder.setVisibility(View.GONE);
			} else {
				AppConfig.getInstance().setBindReminder(true, this);
				bindReminder.setVisibility(View.VISIBLE);
			}
			setClickListeners(false);
		} else {
			if (!isBound) {
				AppConfig.getInstance().setBindReminder(true, this);
				bindReminder.setVisibility(View.VISIBLE);
				setIcons();
			} else {
				AppConfig.getInstance().setBindReminder(false, this);
				bindReminder.setVisibility(View.GONE);
				int userId = AppConfig.getInstance().getUserId(this);
				if (userId > 0) {

					MacAddressReader reader = new MacAddressReader(this);

					if (reader.isWifiEnabled()) {
						com.belralio.app.android.utils.AppUtils.showLoading(this);

						// In this branch neither setClickListeners nor setIcons is called here,
						// and SettingLoginCallback receives the check result.
						RouterApi.getInstance().checkSameWifi(this, AppConfig.getInstance().getDeviceId(this), new SettingLoginCallback(this));
					} else {
						setIcons();
					}

				} else {
					setIcons();
				}
			}
		}

		// The bind and back listeners are attached whichever branch ran above.
		bindRouterButton.setOnClickListener(new OpenSearchClickListener(this));

		backButton.setOnClickListener(new FinishClickListener4(this));
	}

	/**
	 * The Wi-Fi reminder needs both its stored flag and a bound user, while the update reminder
	 * depends only on its flag.
	 */
	final void updateReminders() {
		if (AppConfig.getInstance().isWifiReminderShown(this) && isBound) {
			wifiReminder.setVisibility(View.VISIBLE);
		} else {
			wifiReminder.setVisibility(View.GONE);
		}

		if (AppConfig.getInstance().isUpdateReminderShown(this)) {
			updateReminder.setVisibility(View.VISIBLE);
		} else {
			updateReminder.setVisibility(View.GONE);
		}
	}

	/**
	 * Does nothing unless the service is bound and the device list is non-empty, so the old text
	 * stays otherwise. With 3 devices, the binded_device_info string is formatted with 3.
	 */
	private void refreshBindInfo() {
		if (serviceBound) {
			List<Device> devices = service.getDevices();
			if (devices != null) {
				int count = devices.size();
				if (count > 0) {
					bindInfoText.setText(String.format(getResources().getString(R.string.binded_device_info), count));
				}
			}
		}
	}

	private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context arg0, Intent arg1) {
			String action = arg1.getAction();
			if ("refresh_device_id".equals(action)) {
				// A device-id refresh updates the text only once onResume has run.
				if (isResumed) {
					refreshBindInfo();
				}
			} else if ("kick_offline".equals(action)) {
				SettingActivity.this.finish();
			} else if ("bind_device_only".equals(action)) {
				bindReminder.setVisibility(View.VISIBLE);
			}
		}
	};

	@Override
	protected void onResume() {

		// The flag is set before the refresh so that broadcasts arriving from here on also update
		// the text.
		isResumed = true;

		refreshBindInfo();

		// Reminders depend on the service, so they are skipped until the service is bound.
		if (serviceBound) {
			updateReminders();
		}

		super.onResume();

		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	// check the newest version
	void checkUpdate(String verName) {

		// Passes a fixed version string and the bound service to VersionChecker, and
		// OpenConfigNotificationCallback receives the result.
		VersionChecker.checkVersion("1.20.0", this,
				new OpenConfigNotificationCallback(this), service);

	}

	@Override
	protected void onDestroy() {
		isResumed = false;
		broadcastManager.unregisterReceiver(refreshReceiver);
		((BelraLioApplication) getApplication()).removeActivity("setting");
		super.onDestroy();
	}

	final void openLedActivity() {
		Intent i = new Intent(this, LedActivity.class);
		// Concatenating with "" turns the int into the string extra LedActivity reads.
		i.putExtra("led", ledState + "");
		startActivity(i);
	}

	final void openPortConfig() {
		Intent i = new Intent(this, ConfigPortActivity.class);
		startActivity(i);
	}

	private void setWifiClickListener(boolean done) {

		wifiConfigText.setOnClickListener(new OpenWifiConfigClickListener(this));

	}

	/**
	 * Attaches one listener to each configuration entry, each built on this activity.
	 */
	final void setClickListeners(boolean editedViaDebug) {

		setWifiClickListener(editedViaDebug);

		portText.setOnClickListener(new CheckWanVersionClickListener(this));

		internetText.setOnClickListener(new OpenWanConfigClickListener(this));

		ipText.setOnClickListener(new OpenConfigIpClickListener(this));

		ledLayout.setOnClickListener(new CheckFirmwareVersionClickListener(this));

		wirelessText.setOnClickListener(new CheckFirmwareConstantClickListener(this));

		messageText.setOnClickListener(new FetchFirmwareVersionClickListener(this));

		rebootText.setOnClickListener(new OpenRebootClickListener(this));

		resetText.setOnClickListener(new OpenResetClickListener(this));

		updateText.setOnClickListener(new OpenUpdateClickListener(this));

		feedbackText.setOnClickListener(new OpenFeedbackClickListener(this));

	}

	/**
	 * Decodes each entry's icon, converts it through AppUtils.toGrayscale, and sets it as the left
	 * drawable. The only listener attached here is UnbindRouterClickListener on the update entry,
	 * so the other entries get no click listeners from this path.
	 */
	final void setIcons() {
		Drawable d = new BitmapDrawable(getResources(), AppUtils.toGrayscale(BitmapFactory.decodeResource(
				getResources(), R.drawable.config_wireless)));

		wirelessText.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);

		d = new BitmapDrawable(getResources(), AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_led)));

		ledConfigText.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);

		d = new BitmapDrawable(getResources(), AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_wifi)));

		wifiConfigText.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);

		d = new BitmapDrawable(getResources(), AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(),
				R.drawable.config_port)));

		portText.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);

		d = new BitmapDrawable(getResources(), AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_ip)));

		ipText.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);

		d = new BitmapDrawable(getResources(), AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_lan)));

		internetText.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);

		d = new BitmapDrawable(getResources(), AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_msg)));

		messageText.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);

		d = new BitmapDrawable(getResources(), AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_reboot)));

		rebootText.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);

		d = new BitmapDrawable(getResources(), AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_reset)));

		resetText.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);

		d = new BitmapDrawable(getResources(), AppUtils.toGrayscale(BitmapFactory.decodeResource(getResources(),
				R.drawable.ic_feedback)));

		feedbackText.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);

		updateText.setOnClickListener(new UnbindRouterClickListener(this));

	}

	final void openWirelessConfig() {
		Intent i = new Intent(this, ConfigWireLessActivity.class);

		// The extra marks the wireless-config screen as opened from the settings menu.
		i.putExtra("from_setting", true);

		startActivity(i);
	}

	/**
	 * Holds the activity through a WeakReference so pending messages do not keep it reachable.
	 * Once the activity is collected, incoming messages are dropped.
	 */
	static class ActivityHandler extends Handler {
		private WeakReference<SettingActivity> activityRef;

		public ActivityHandler(SettingActivity activity) {
			activityRef = new WeakReference<SettingActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final SettingActivity activity = activityRef.get();

			if (activity != null) {
				switch (msg.what) {
					case MSG_REFRESH_DEVICES: {
						activity.refreshBindInfo();
					}
					break;
					default: {

					}
					break;
				}
			}
		}
	}

	/**
	 * Created during field initialization with this activity as its weak target.
	 */
	ActivityHandler handler = new ActivityHandler(this);

}
