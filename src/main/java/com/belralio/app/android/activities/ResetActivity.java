/*
 * Runs the router reset screen. onCreate registers a local receiver for device status changes,
 * applies a different icon and text when the brand is not the default, and installs a service
 * callback. startReset sets the resetting flag, which blocks the back key, shows a spinning
 * progress overlay and starts a 60-second countdown that ticks each second. onResetSucceed clears
 * the stored account, SSID, binding and setup state, closes the service socket, cycles Wi-Fi, then
 * finishes and broadcasts a refresh. onDestroy unbinds and stops MainService, cancels the
 * countdown and unregisters the receiver.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.entities.Device;
import com.belralio.app.android.services.MainService;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.wifi.MacAddressReader;
import com.belralio.app.company.android.R;

import java.util.List;

/**
 * reset the router
 **/
public class ResetActivity extends BaseActivity {

	private ImageView backButton;
	Button confirmButton;
	private RelativeLayout progressContainer;
	private ImageView searchCircle;
	private LocalBroadcastManager localBroadcastManager3;

	/**
	 * When 1, onResetSucceed also clears the saved account before the common clean-up.
	 */
	int mode;
	List<Device> devices;

	private CountDownTimer countDownTimer;
	private BroadcastReceiver statusReceiver = new ResetStatusReceiver(this);

	/** record if reseting is in progress or not */
	boolean resetting;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		localBroadcastManager3 = LocalBroadcastManager.getInstance(this);
		// Registered before the layout is set and unregistered only in onDestroy, so status
		// changes keep arriving while the activity is stopped.
		localBroadcastManager3.registerReceiver(statusReceiver, new IntentFilter(
				"device_status_changed"));
		setContentView(R.layout.reset);
		if (!AppConfig.getInstance().isDefaultBrand()) {
			ImageView iconView = (ImageView) findViewById(R.id.select_router);
			iconView.setImageResource(R.drawable.nochuyun_route);
		}
		TextView resetTextView = (TextView) findViewById(R.id.reset_logo);
		if (!AppConfig.getInstance().isDefaultBrand()) {
			resetTextView.setText(getString(R.string.nochuyun_reset_tips));
		}
		setupToolbar();

		serviceCallback = new ResetServiceCallback(this);
	}

	final void onResetSucceed() {
		AppUtils.showToast(ResetActivity.this, false,
				this.getString(R.string.reset_succeed));
		// The popup flag is keyed by the device id converted to a string, the same key form that
		// SelfishActivity builds for isPopupShown.
		AppUtils.clearPopupShown(this, AppConfig.getInstance().getDeviceId(
				this)+"");
		if (mode == 1) {
			AppUtils.saveAccount(this, null);
		}
		AppConfig.getInstance().retryCount = 0;

		AppConfig.getInstance().setTempBindId(-1, this);
		((BelraLioApplication) getApplication()).finishActivity("setting");

		AppConfig.getInstance().setSsid("", this);

		service.closeSocket();
		// service is set to null right after its socket is closed, so no later step in this
		// activity may use it.
		service = null;
		AppUtils.saveAccount(this, null);
		AppConfig.getInstance().setInSetup(false);
		AppConfig.getInstance().adShown = false;

		MacAddressReader macReader = new MacAddressReader(this);
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// Wi-Fi is switched off and back on only if it was already enabled.
		if (macReader.isWifiEnabled()) {
			macReader.disableWifi();
			macReader.enableWifi();
		}
		finish();
		// This runs after finish(), through the application-wide LocalBroadcastManager, so the
		// refresh still reaches the other registered listeners.
		localBroadcastManager3.sendBroadcast(new Intent("refresh"));
	}

	final void initViews() {
		confirmButton = (Button) findViewById(R.id.confirm);
		backButton = (ImageView) findViewById(R.id.back);
		progressContainer = (RelativeLayout) findViewById(R.id.progress_container);
		searchCircle = (ImageView) findViewById(R.id.search_circle);

		confirmButton.setOnClickListener(new ResetClickListener(this));
		backButton.setOnClickListener(new ResetFinishClickListener(this));
	}

	/** disable back button while reseting */
	@Override
	public void onBackPressed() {
		// While a reset is running, the back key is ignored.
		if (!resetting) {
			super.onBackPressed();
		}
	}

	final void startReset() {
		resetting = true;
		progressContainer.setVisibility(View.VISIBLE);
		confirmButton.setVisibility(View.GONE);
		progressContainer.setOnClickListener(null);
		progressContainer.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in));
		searchCircle.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_360_2s));
		// Runs for 60000 ms with 1000 ms ticks. The reference is kept so that onDestroy can cancel
		// it.
		countDownTimer = new ResetCountDownTimer(this, 60000, 1000).start();

	}

	@Override
	protected void onDestroy() {
		if (serviceBound) {
			unbindService(serviceConnection);
			serviceBound = false;
		}
		// stopService runs whether or not a binding existed, after the unbind.
		stopService(new Intent(getBaseContext(), MainService.class));
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		if (localBroadcastManager3 != null) {
			localBroadcastManager3.unregisterReceiver(statusReceiver);
		}
		super.onDestroy();
	}
}
