package com.belralio.app.android.activities;

/**
 * Filter of the Wi-Fi name field of ConfigWifiActivity (accountInput): the same 31-byte SSID limit as
 * AccountInputFilter.
 */
class PasswordInputFilter extends AccountInputFilter {

	PasswordInputFilter(ConfigWifiActivity activity) {
		super(activity);
	}
}
