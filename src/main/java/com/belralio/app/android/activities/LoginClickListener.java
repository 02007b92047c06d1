/*
 * Handles the login button: hides the soft keyboard, then starts a login attempt only when a
 * network is available, and otherwise shows a no-network toast.
 */
package com.belralio.app.android.activities;

import android.view.View;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.company.android.R;

class LoginClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginClickListener(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void onClick(View view) {
		AppUtils.hideKeyboard(activity);
		// While offline no attempt is made at all; the user sees only the short message.
		if(AppUtils.isNetworkAvailable(activity)){
			activity.attemptLogin();
		} else {
			AppUtils.showToast(activity, false, activity.getString(R.string.no_net_work));
		}
	}

}
