package com.belralio.app.android.activities;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;

import com.belralio.app.android.application.BelraLioApplication;
import com.belralio.app.android.services.MainService;
import com.belralio.app.company.android.R;

/**
 * Base of the router screens. It binds MainService while the screen exists; MainServiceConnection
 * stores the bound service in service, sets serviceBound and hands the service to serviceCallback,
 * which each screen sets in its onCreate.
 */
public abstract class BaseActivity extends ActionBarActivity {

	/**
	 * Told once the bound service is ready.
	 */
	public interface ServiceCallback {
		void onServiceReady(MainService service);
	}

	protected MainService service;
	boolean serviceBound = false;
	ServiceConnection serviceConnection = new MainServiceConnection(this);
	ServiceCallback serviceCallback;
	BelraLioApplication app;
	Context context;
	LocalBroadcastManager localBroadcastManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (BelraLioApplication) getApplication();
		context = this;
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		// The connection is reported after onCreate returns, so the subclass has set
		// serviceCallback by then.
		bindService(new Intent(this, MainService.class), serviceConnection, Context.BIND_AUTO_CREATE);
	}

	/**
	 * Same header handling as the screens that override it: the toolbar and its spacer are hidden
	 * from API 21 on and below 19; on 19 and 20 the toolbar is the action bar under a translucent
	 * status bar.
	 */
	protected void setupToolbar() {
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		View spaceView = findViewById(R.id.space);
		if (Build.VERSION.SDK_INT >= 19) {
			if (Build.VERSION.SDK_INT >= 21) {
				spaceView.setVisibility(View.GONE);
				toolbar.setVisibility(View.GONE);
			} else {
				setSupportActionBar(toolbar);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
		} else {
			spaceView.setVisibility(View.GONE);
			toolbar.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		// A screen that unbound by itself (ResetActivity) has cleared serviceBound already.
		if (serviceBound) {
			unbindService(serviceConnection);
			serviceBound = false;
		}
		super.onDestroy();
	}
}
