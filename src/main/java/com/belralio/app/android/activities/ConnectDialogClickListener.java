/*
 * Positive-button handler for the dialog that asks for a password for a chosen network. It repeats
 * the multi-byte check, then resets the activity, shows loading and asks the activity's connector
 * to join this listener's ssid with the typed password and stored cipher. The connector's return
 * code decides what follows.
 */
package com.belralio.app.android.activities;

import android.content.DialogInterface;
import android.widget.EditText;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.Constants.WifiCipherType;
import com.belralio.app.company.android.R;

class ConnectDialogClickListener implements DialogInterface.OnClickListener {
	final SearchActivity activity;
	private final EditText passwordField;
	private final String ssid;
	private final WifiCipherType cipher;
	
	ConnectDialogClickListener(SearchActivity activity, EditText passwordField, String ssid, WifiCipherType cipher) {
		this.activity = activity;
		this.passwordField = passwordField;
		this.ssid = ssid;
		this.cipher = cipher;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		String password = passwordField.getText().toString();
		// This is the same test as in ChineseCharWatcher. On failure, the field shows the error
		// and no connection is attempted.
		if(password!=null && !password.isEmpty() &&password.getBytes().length!=password.length()){
			passwordField.setError(activity.getResources().getString(R.string.chinese_in_the_password) );
		}else{
			activity.resetState();
			AppUtils.showLoading(activity);				
			// The status line uses activity.ssid, not this listener's own ssid, so it shows
			// whatever name the activity last stored.
			activity.statusText.setText(String.format(activity.getString(R.string.connecting_to), activity.ssid));
			
			int state = activity.connector.connect(ssid, password, cipher, activity);
			// State 0 is treated as a rejected password and state 2 as a connection in progress.
			// Any other value leaves the loading indicator as it is.
			if(state == 0){
				AppUtils.showToast(activity, false, activity.getString(R.string.password_invalid));
				activity.onPasswordInvalid();
			} else if(state == 2){
				activity.startConnecting();
			}
		}
	}
}
