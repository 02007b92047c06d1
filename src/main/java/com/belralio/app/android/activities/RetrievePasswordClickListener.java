/*
 * Opens the registration screen for a result with request code 2, with a boolean extra set to
 * true. The different code tells its reply apart from plain registration.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class RetrievePasswordClickListener implements View.OnClickListener {

	final LoginActivity activity;

	RetrievePasswordClickListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RegisterActivity.class);
		intent.putExtra("retieve_password", true);
		activity.startActivityForResult(intent, 2);
	}

}
