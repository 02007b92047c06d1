/*
 * Click handler that closes the login screen by calling finish on the activity it holds.
 */
package com.belralio.app.android.activities;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {

	final LoginActivity activity;

	FinishClickListener2(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
