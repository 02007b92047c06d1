/*
 * Lists operator phone numbers from the phone_list string-array resource in a ListView, one
 * phone_list_item row per entry, with a back view whose listener receives this activity. It
 * extends ActionBarActivity directly and has its own setupToolbar. onCreate calls setupToolbar
 * after setContentView because it looks up the toolbar and spacer in that layout.
 */
package com.belralio.app.android.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belralio.app.company.android.R;

public class OperatorPhoneActivity extends ActionBarActivity {

	private ListView phoneList;
	private ArrayAdapter<String> phoneAdapter;
	private View backView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.operator_phone);
		setupToolbar();
		backView = findViewById(R.id.back);
		phoneList = (ListView) findViewById(R.id.phone_list);
		phoneAdapter = new ArrayAdapter<String>(this, R.layout.phone_list_item,
				getPhoneNumbers());
		phoneList.setAdapter(phoneAdapter);
		backView.setOnClickListener(new OperatorPhoneFinishClickListener(this));

	}

	private String[] getPhoneNumbers() {
		return getResources().getStringArray(R.array.phone_list);
	}

	/**
	 * On API 19 and 20 the toolbar becomes a blue action bar under a translucent status bar. Below
	 * 19, and from 21 up, the toolbar and the spacer view are both hidden.
	 */
	protected void setupToolbar() {

		Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
		View spaceView = findViewById(R.id.space);

		if (Build.VERSION.SDK_INT >= 19) {
			if (Build.VERSION.SDK_INT >= 21) {

				spaceView.setVisibility(View.GONE);
				mToolbar.setVisibility(View.GONE);

			} else {
				mToolbar.setBackgroundColor(getResources().getColor(
						R.color.btn_blue));
				setSupportActionBar(mToolbar);
				getWindow().addFlags(
						WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			}
		} else {

			spaceView.setVisibility(View.GONE);
			mToolbar.setVisibility(View.GONE);
		}

	}

}
