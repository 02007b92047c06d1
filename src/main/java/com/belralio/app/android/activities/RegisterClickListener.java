/*
 * Opens the registration screen for a result with request code 1, so that its reply can be told
 * apart from other results.
 */
package com.belralio.app.android.activities;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {

	final LoginActivity activity;

	RegisterClickListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, RegisterActivity.class);
		activity.startActivityForResult(intent, 1);
	}

}
