/*
 * Click handler for a manual-entry dialog where the user types both an SSID and a password. After
 * both fields are confirmed non-empty, it records the SSID on the activity and starts a connection
 * through the connector. The dialog stays open unless the connector returns state 2, so the user
 * can correct the input after a rejected password.
 */
package com.belralio.app.android.activities;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.Constants.WifiCipherType;
import com.belralio.app.company.android.R;

class ConnectWifiClickListener implements View.OnClickListener {
	private final EditText ssidField;
	private final EditText passwordField;
	private final Dialog dialog;
	final SearchActivity activity;
	
	ConnectWifiClickListener(SearchActivity activity, EditText ssidField, EditText passwordField, final Dialog dialog) {
		this.activity = activity;
		this.ssidField = ssidField;
		this.passwordField = passwordField;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		String ssid = ssidField.getEditableText().toString();
		String password = passwordField.getEditableText().toString();
		// An empty SSID is reported before an empty password. Unlike ConnectDialogClickListener,
		// no multi-byte check is made here.
		if(ssid==null||ssid.length()<=0){
			AppUtils.showToast(activity, false, "SSID不能为空");
		}else if(password==null||password.length()<=0){
			AppUtils.showToast(activity, false, "密码不能为空");
		}else{
			activity.ssid = ssid;
			activity.resetState();
			AppUtils.showLoading(activity);
			activity.statusText.setText(String.format(activity.getString(R.string.connecting_to), activity.ssid));
			
			// The cipher is always WPA here, whatever security the typed network actually uses.
			int state = activity.connector.connect(ssid, password, WifiCipherType.WIFICIPHER_WPA, activity);
			if(state == 0){
				AppUtils.showToast(activity, false, activity.getString(R.string.password_invalid));
				activity.onPasswordInvalid();
			} else if(state == 2){
				activity.startConnecting();
				dialog.dismiss();
			}
		}
	}
}
