/*
 * Confirms and then shows progress for a router reboot. startReboot sets the rebooting flag, fades
 * in a progress overlay with a spinning circle, hides the confirm button and starts a one-minute
 * RebootCountDownTimer that ticks each second. A local broadcast receiver for
 * "device_status_changed" is registered in onCreate and unregistered in onDestroy, which also
 * cancels the timer. showRebootSucceed shows a toast and finishes.
 */
package com.belralio.app.android.activities;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

public class RebootActivity extends BaseActivity {

	Button confirmButton;
	private ImageView backButton;
	private RelativeLayout progressContainer;
	boolean rebooting;
	private CountDownTimer countDownTimer;
	private ImageView searchCircle;
	private LocalBroadcastManager localBroadcastManager2;
	/**
	 * Created with the field so that the instance onCreate registers is the same one onDestroy
	 * unregisters.
	 */
	private BroadcastReceiver statusReceiver = new RebootStatusReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		localBroadcastManager2 = LocalBroadcastManager.getInstance(this);
		localBroadcastManager2.registerReceiver(statusReceiver,
				new IntentFilter("device_status_changed"));

		setContentView(R.layout.reboot);
		// Replaces the router image when the router is not a cloud router; this must follow
		// setContentView, since the view is looked up in that layout.
		if(!AppConfig.getInstance().isCloudRouter()){
			ImageView imageView1 = (ImageView) findViewById(R.id.select_router);
			imageView1.setImageResource(R.drawable.nochuyun_route);
		}
		setupToolbar();
		initViews();

	}

	final void showRebootSucceed(){
		AppUtils.showToast(this, false, getString(R.string.reboot_succeed));
		finish();
	}

	private void initViews() {

		confirmButton = (Button) findViewById(R.id.confirm);

		backButton = (ImageView) findViewById(R.id.back);
		progressContainer = (RelativeLayout) findViewById(R.id.progress_container);
		searchCircle = (ImageView) findViewById(R.id.search_circle);

		confirmButton.setOnClickListener(new RebootClickListener(this));

		backButton.setOnClickListener(new RebootFinishClickListener(this));
	}

	/**
	 * While rebooting is true, the back key is ignored, so the activity stays on the progress
	 * screen during the countdown.
	 */
	@Override
	public void onBackPressed() {
		if (!rebooting)
			super.onBackPressed();
	}

	final void startReboot() {

		rebooting = true;
		progressContainer.setVisibility(View.VISIBLE);
		progressContainer.setOnClickListener(null);
		progressContainer
				.startAnimation(AnimationUtils.loadAnimation(this, R.anim.alpha_in));
		searchCircle.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.rotate_clockwise_360_2s));
		confirmButton.setVisibility(View.GONE);
		// 1000 * 60 gives a total of 60 000 ms, with ticks every 1 000 ms; the timer is kept so
		// onDestroy can cancel it.
		countDownTimer = new RebootCountDownTimer(this, 1000 * 60, 1000).start();

	}

	@Override
	protected void onDestroy() {
		if (countDownTimer != null)
			countDownTimer.cancel();
		if (localBroadcastManager2 != null) {
			localBroadcastManager2.unregisterReceiver(statusReceiver);
		}
		super.onDestroy();
	}
}
