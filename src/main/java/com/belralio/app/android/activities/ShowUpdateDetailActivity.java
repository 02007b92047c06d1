/*
 * Shows the text of one version update from intent extras and reports app start, resume and pause
 * to the Umeng push and analytics agents.
 */
package com.belralio.app.android.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.message.PushAgent;
import com.belralio.app.company.android.R;

/**
 * 版本更新详情
 */
public class ShowUpdateDetailActivity extends Activity {

	private ImageView backButton;
	private TextView versionText;
	private TextView dateText;
	private TextView updateInfoText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.version);
		initViews();
		PushAgent.getInstance(this).onAppStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The Umeng onResume and onPause calls are paired so the analytics session for this screen
		// is tracked.
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	/**
	 * 初始化view
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		versionText = (TextView) findViewById(R.id.version);
		dateText = (TextView) findViewById(R.id.date);
		updateInfoText = (TextView) findViewById(R.id.update_info);

		// Extras are read without defaults; in the concatenated version line a missing one appears
		// as the text "null".
		String dimen = getIntent().getStringExtra("update_nate");
		String date = getIntent().getStringExtra("update_date");
		String version = getIntent().getStringExtra("update_version");
		String updateDetail = getIntent().getStringExtra(
				"update_description");

		// The "update_nate" extra comes before the version, separated by a space.
		versionText.setText(dimen + " " + version);
		dateText.setText(date);
		updateInfoText.setText(updateDetail);
		backButton.setOnClickListener(new CloseUpdateDetailClickListener(this));
	}
}
