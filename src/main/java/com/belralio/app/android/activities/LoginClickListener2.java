/*
 * Opens the login screen from the search activity. The search activity is not finished, so it
 * stays beneath the login screen.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class LoginClickListener2 implements View.OnClickListener{
	final SearchActivity activity;
	LoginClickListener2(SearchActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}
}
