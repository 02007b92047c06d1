package com.belralio.app.android.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.device.RouterApi;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

import java.lang.ref.WeakReference;

/**
 * Guest Wi-Fi (visitor mode). Once the service is bound (VisitorServiceBoundListener) it reads
 * wifi_vap; while guest Wi-Fi is on, the guest list (vap_host) is shown and polled every 5 s.
 */
public class VisitorModeActivity extends BaseActivity {

	/** Re-polls the guest list; queued by VapListCallback and SwitchOnCallback. */
	static final int MSG_LOAD_TERMINALS = 11;

	int routerId;
	ListView terminalList;
	ToggleButton restrictToggle;
	private ImageView backButton;
	VisitorHandler handler = new VisitorHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.visitor_mode);
		setupToolbar();

		routerId = AppConfig.getInstance().getDeviceId(this);

		backButton = (ImageView) findViewById(R.id.back);
		restrictToggle = (ToggleButton) findViewById(R.id.vap_switch);
		terminalList = (ListView) findViewById(R.id.terminal_list);

		backButton.setOnClickListener(new VisitorFinishClickListener(this));

		serviceCallback = new VisitorServiceBoundListener(this);
	}

	final void bindViews() {
		restrictToggle.setOnClickListener(new SwitchToggleClickListener(this));
	}

	/**
	 * Reads whether guest Wi-Fi is on; QosRuleCallback sets the toggle and the list.
	 */
	final void loadRestrictState() {
		AppUtils.showLoading(this);
		RouterApi.getInstance().getWifiVap(routerId, service,
				new QosRuleCallback(this));
	}

	final void loadTerminals() {
		LogUtil.d("ender", "load vap list");
		RouterApi.getInstance().getVapHost(routerId, service,
				new VapListCallback(this));
	}

	final void showList() {
		final Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha_in);
		anim.setAnimationListener(new ShowProgressAnimationListener(this));
		// A GONE view draws nothing, so its animation would never start.
		terminalList.setVisibility(View.VISIBLE);
		terminalList.startAnimation(anim);
	}

	final void hideList() {
		final Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha_out);
		anim.setAnimationListener(new HideProgressAnimationListener(this));
		terminalList.startAnimation(anim);
	}

	/**
	 * Allows (checked) or stops one guest; AuthorizedTextCallback updates the row's label.
	 */
	final void setRestrict(String mac, boolean checked, TextView status) {
		AppUtils.showLoading(this);
		RouterApi.getInstance().setVapHost(routerId, service, checked, mac,
				new AuthorizedTextCallback(this, status, checked));
	}

	@Override
	protected void onDestroy() {
		handler.removeMessages(MSG_LOAD_TERMINALS);
		super.onDestroy();
	}

	/**
	 * Holds the activity weakly, so a queued poll does not keep a finished activity in memory.
	 */
	static class VisitorHandler extends Handler {
		private WeakReference<VisitorModeActivity> activityRef;

		VisitorHandler(VisitorModeActivity activity) {
			activityRef = new WeakReference<VisitorModeActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final VisitorModeActivity activity = activityRef.get();
			if (activity != null && msg.what == MSG_LOAD_TERMINALS) {
				activity.loadTerminals();
			}
		}
	}
}
