/*
 * Shows instructions for fetching WAN information, with a different image and tips when
 * isChuyunAvailable returns false. From onCreate until onDestroy it listens for the local
 * "succeed_to_get_wan_info" broadcast; back and confirm go to listener classes.
 */
package com.belralio.app.android.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.belralio.app.android.application.AppConfig;
import com.belralio.app.company.android.R;

public class GetWanInfoActivity1 extends Activity {
	private LocalBroadcastManager localBroadcastManager;
	private BroadcastReceiver wanInfoReceiver;
	
	public GetWanInfoActivity1() {
		// Created in the constructor, so the same receiver object is registered in onCreate and
		// unregistered in onDestroy.
		wanInfoReceiver = new GetWanInfoReceiver(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_wan_info_1);
		TextView tips = (TextView)findViewById(R.id.tips);
		if (!AppConfig.getInstance().isChuyunAvailable()) {
			ImageView image = (ImageView)findViewById(R.id.intro);
			image.setImageResource(R.drawable.getppoeinfo);
			tips.setText(getString(R.string.nochuyun_fetch_wan_info_tips));
		}
		localBroadcastManager = LocalBroadcastManager.getInstance(this);
		// A local broadcast manager delivers only broadcasts sent within this app.
		localBroadcastManager.registerReceiver(wanInfoReceiver, new IntentFilter("succeed_to_get_wan_info"));
		ImageView back = (ImageView)findViewById(R.id.back);
		back.setOnClickListener(new GetWanInfoFinishListener(this));
		Button confirm = (Button)findViewById(R.id.confirm);
		confirm.setOnClickListener(new GetWanInfoNextListener(this));
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics session calls, paired with the onPause call below.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy so no broadcast reaches the receiver while the
		// activity is being torn down.
		localBroadcastManager.unregisterReceiver(wanInfoReceiver);
		super.onDestroy();
	}
}
