package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.HttpUtils;
import com.belralio.app.company.android.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 固件/软件更新
 * <p>
 * One row per bound router (FirmwareItemHolder, built by DeviceListCallback) with its firmware
 * state, plus the app's own row. checkedIds holds the keys of the checks still pending (a device
 * id as text, or a URL); the loading indicator hides when it is empty. Opened with router_unbind
 * only the app is checked.
 */
public class UpdateActivity extends BaseActivity {

	/** Message 1: check the firmware status of the device in arg1 again. */
	static final int MSG_CHECK_FIRMWARE = 1;

	/** How long an upgrade may take before the screen stops waiting for the router. */
	private static final long UPGRADE_WAIT_MS = 1000 * 60 * 3;

	/** Wait before the status check that follows an upgrade. */
	private static final long RECHECK_DELAY_MS = 1000 * 5;

	/**
	 * Views of one router row (item_update_router).
	 */
	public static class FirmwareItemHolder {
		public RelativeLayout itemLayout;
		public ImageView iconImage;
		public TextView nameText;
		public TextView versionText;
		public TextView statusText;
		public Button actionButton;
		public ProgressBar itemProgress;
		public int deviceId;
	}

	List<Device> devices;
	List<String> checkedIds = new ArrayList<String>();
	String apkUrl;
	String checkUrl;
	String downloadTag;
	int pendingDeviceId = -1;
	boolean isUpdating;

	ViewGroup firmwareContainer;
	View appContainer;
	View appVersionStatus;
	View upgradeButton;
	View upgradeProgress;
	private ImageView backButton;
	private Button checkButton;
	private TextView appVersionText;
	private RelativeLayout progressContainer;
	private ImageView searchCircle;

	UpdateHandler handler = new UpdateHandler(this);
	private BroadcastReceiver statusReceiver = new DeviceStatusReceiver(this);
	private CountDownTimer upgradeTimer;
	private CountDownTimer checkTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update);
		setupToolbar();
		initViews();
		localBroadcastManager.registerReceiver(statusReceiver,
				new IntentFilter("device_status_changed"));

		// Opened from the settings of a router that cannot be reached: the app only.
		if (getIntent().getBooleanExtra("router_unbind", false)) {
			firmwareContainer.setVisibility(View.GONE);
			startAppDownload();
		} else {
			serviceCallback = new DeviceListCallback(this);
		}
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		checkButton = (Button) findViewById(R.id.update_check);
		firmwareContainer = (ViewGroup) findViewById(R.id.firmware_container);
		appContainer = findViewById(R.id.app_container);
		appVersionText = (TextView) findViewById(R.id.app_version);
		appVersionStatus = findViewById(R.id.app_ver_status);
		upgradeButton = findViewById(R.id.app_upgrade);
		upgradeProgress = findViewById(R.id.app_upgrade_progress);
		progressContainer = (RelativeLayout) findViewById(R.id.progress_container);
		searchCircle = (ImageView) findViewById(R.id.search_circle);

		appVersionText.setText(AppUtils.getAppVersion(this));
		backButton.setOnClickListener(new UpdateFinishClickListener(this));
		checkButton.setOnClickListener(new UpdateActionClickListener(this));
	}

	/**
	 * Checks the app's version: AppVer URL + versionCode, answered in UpgradeInfoCallback (which
	 * offers the APK download, or falls back to the AppDesc notes of this version).
	 */
	final void startAppDownload() {
		int versionCode = AppUtils.getVersionCode(this);
		apkUrl = AppConfig.getInstance().getAppUpdateUrl(this) + versionCode;
		LogUtil.d("ender", "check app version url = " + apkUrl);
		checkedIds.add(apkUrl);
		AppUtils.showLoading(this);
		HttpUtils.getAsync(apkUrl, new UpgradeInfoCallback(this, versionCode + ""));
	}

	/**
	 * Checks the app and the firmware of every router row (firmstatus get), each answered in
	 * FirmwareCallback.
	 */
	final void checkAndUpdate() {
		startAppDownload();
		for (int i = 0; i < firmwareContainer.getChildCount(); i++) {
			FirmwareItemHolder holder = (FirmwareItemHolder) firmwareContainer
					.getChildAt(i).getTag();
			checkedIds.add(holder.deviceId + "");
		}
		for (int i = 0; i < firmwareContainer.getChildCount(); i++) {
			FirmwareItemHolder holder = (FirmwareItemHolder) firmwareContainer
					.getChildAt(i).getTag();
			RouterApi.getInstance().getFirmwareStatus(holder.deviceId, service,
					new FirmwareCallback(this, holder.deviceId, holder));
		}
	}

	/**
	 * Checks the firmware status of one router row again (message 1 while downloading, or after an
	 * upgrade); answered in FirmwareStatusCallback. showLoading 0 checks quietly.
	 */
	final void checkFirmwareStatusAt(int deviceId, int showLoading) {
		FirmwareItemHolder holder = findHolder(deviceId);
		if (holder == null) {
			return;
		}
		checkedIds.add(deviceId + "");
		if (showLoading != 0) {
			AppUtils.showLoading(this);
		}
		RouterApi.getInstance().getFirmwareStatus(deviceId, service,
				new FirmwareStatusCallback(this, deviceId, holder));
	}

	private FirmwareItemHolder findHolder(int deviceId) {
		for (int i = 0; i < firmwareContainer.getChildCount(); i++) {
			FirmwareItemHolder holder = (FirmwareItemHolder) firmwareContainer
					.getChildAt(i).getTag();
			if (holder != null && holder.deviceId == deviceId) {
				return holder;
			}
		}
		return null;
	}

	/**
	 * Has the router download its new firmware (firmstatus set&flag=get); the row then shows the
	 * download progress.
	 */
	final void startFirmwareUpgrade(Button button, ProgressBar bar, int deviceId) {
		AppUtils.showLoading(this);
		RouterApi.getInstance().queryFirmwareStatus(deviceId, service,
				new FirmwareDownloadCallback2(this, button, bar, deviceId));
	}

	/**
	 * Installs the downloaded firmware (firmup); the router restarts, and the screen waits until it
	 * is back (DeviceStatusReceiver) or UPGRADE_WAIT_MS have passed.
	 */
	final void startUpgradeDevice(int deviceId) {
		if (isUpdating) {
			return;
		}
		isUpdating = true;
		pendingDeviceId = deviceId;
		AppUtils.showLoading(this);
		RouterApi.getInstance().upgradeFirmware(deviceId, service,
				new FirmwareUpdateCallback2(this));
	}

	final void startSearchAnimation() {
		progressContainer.setVisibility(View.VISIBLE);
		progressContainer.setOnClickListener(null);
		progressContainer.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.alpha_in));
		searchCircle.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.rotate_clockwise_360_2s));
		if (upgradeTimer != null) {
			upgradeTimer.cancel();
		}
		upgradeTimer = new UpdateDelayTimer(this, UPGRADE_WAIT_MS, 1000).start();
	}

	/**
	 * The router is back (or the wait is over): the overlay goes and its row is checked again.
	 */
	final void onUpgradeComplete() {
		isUpdating = false;
		if (upgradeTimer != null) {
			upgradeTimer.cancel();
			upgradeTimer = null;
		}
		searchCircle.clearAnimation();
		progressContainer.clearAnimation();
		progressContainer.setVisibility(View.GONE);
		if (checkTimer != null) {
			checkTimer.cancel();
		}
		checkTimer = new RouteCheckTimer(this, RECHECK_DELAY_MS, 1000,
				pendingDeviceId, 1).start();
	}

	/**
	 * A click on the row opens the release notes (ShowUpdateDetailActivity).
	 */
	final void bindItemClick(View view, String name, String version,
			String time, String description) {
		view.setOnClickListener(new UpdateDetailClickListener(this, version,
				name, time, description));
	}

	@Override
	protected void onDestroy() {
		handler.removeMessages(MSG_CHECK_FIRMWARE);
		if (upgradeTimer != null) {
			upgradeTimer.cancel();
		}
		if (checkTimer != null) {
			checkTimer.cancel();
		}
		localBroadcastManager.unregisterReceiver(statusReceiver);
		AppUtils.hideLoading();
		super.onDestroy();
	}

	static class UpdateHandler extends Handler {
		private WeakReference<UpdateActivity> activityRef;

		UpdateHandler(UpdateActivity activity) {
			activityRef = new WeakReference<UpdateActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			UpdateActivity activity = activityRef.get();
			if (activity == null) {
				return;
			}
			switch (msg.what) {
			case MSG_CHECK_FIRMWARE:
				activity.checkFirmwareStatusAt(msg.arg1, msg.arg2);
				break;
			default:
				break;
			}
		}
	}
}
