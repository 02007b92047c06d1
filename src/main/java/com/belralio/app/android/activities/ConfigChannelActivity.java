/*
 * Lets the user view and save the Wi-Fi channel of the router whose id AppConfig holds. onCreate
 * inflates the layout and swaps the router picture when isChuyunRouter is false. It then installs
 * a ConfigChannelServiceListener as serviceCallback. initViews, loadChannels and showProgress are
 * package-private and final so that same-package helper classes, which all receive this activity,
 * can call them. loadChannels passes the inherited service field, so it needs that field to be set
 * first. The countdown started by showProgress is cancelled in onDestroy.
 */
package com.belralio.app.android.activities;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belralio.app.android.adapter.ChannelGridAdapter;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.entities.GetApResponseHigh;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

public class ConfigChannelActivity extends BaseActivity {
	/**
	 * -1 means no channel cell is chosen. Package visibility lets same-package classes read and
	 * write it, as they can apiResponse and adapter.
	 */
	int selectedIndex = -1;
	GetApResponseHigh apResponse;
	ChannelGridAdapter adapter;
    private RelativeLayout progressContainer;
    private ImageView searchCircle;

    private CountDownTimer countDownTimer;

    private GridView channelGrid;
    private ImageView backView;
    private TextView saveView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_channel);
        if (!AppConfig.getInstance().isChuyunRouter()) {
            ImageView selectRouter = (ImageView) findViewById(R.id.select_router);
            selectRouter.setImageResource(R.drawable.nochuyun_route);
        }

        setupToolbar();

        serviceCallback = new ConfigChannelServiceListener(this);
    }

    final void initViews() {
        backView = (ImageView) findViewById(R.id.back);
        saveView = (TextView) findViewById(R.id.save);
        channelGrid = (GridView) findViewById(R.id.gv_channel);
        searchCircle = (ImageView) findViewById(R.id.search_circle);
        adapter = new ChannelGridAdapter(this);
		channelGrid.setAdapter(adapter);
		progressContainer = (RelativeLayout) findViewById(R.id.progress_container);
		
		// Clicks, cancel and save are each routed to a separate listener object that holds this
		// activity.
		channelGrid.setOnItemClickListener(new ChannelListItemClickListener(this));
		
		backView.setOnClickListener(new ConfigChannelCancelListener(this));
        saveView.setOnClickListener(new ConfigChannelSaveClickListener(this));
	}
	
	final void loadChannels() {
		int deviceId = AppConfig.getInstance().getDeviceId(this);
        // A device id of zero or below skips the request, and no loading indicator is shown.
        if (deviceId > 0) {
            AppUtils.showLoading(this);
            RouterApi.getInstance().getWifiApInfo(deviceId, service, new ConfigChannelApCallback(this));
        }
	}

	final void showProgress() {
		progressContainer.setVisibility(View.VISIBLE);
		// Detaches any click handler from the overlay while it covers the screen.
		progressContainer.setOnClickListener(null);
		final Animation animIn = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
		progressContainer.startAnimation(animIn);
		final Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_clockwise_360_2s);
		searchCircle.startAnimation(rotateAnim);

		// Runs for 10 000 ms with a tick every 1000 ms, so about ten ticks.
		// WifiConfigCountDownTimer decides what happens on each tick and at the end.
		countDownTimer = new WifiConfigCountDownTimer(this, 10 * 1000, 1000);
		countDownTimer.start();
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops a running countdown from calling back into an activity that is
		// being destroyed. Clearing the field makes a second pass harmless.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}

}
