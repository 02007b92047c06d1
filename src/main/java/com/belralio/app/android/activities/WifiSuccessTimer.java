/*
 * Countdown whose ticks do nothing and whose finish completes the Wi-Fi change on
 * ConfigWifiActivity. It shows the confirm button and a success toast. During setup with Wi-Fi
 * enabled, it cycles Wi-Fi off and on and connects to pendingAccount and pendingPassword as WPA.
 * It then finishes the activity.
 */
package com.belralio.app.android.activities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.CountDownTimer;
import android.view.View;

import com.belralio.app.android.application.AppConfig;
import com.belralio.app.android.utils.AppUtils;
import com.belralio.app.android.utils.Constants.WifiCipherType;
import com.belralio.app.android.wifi.MacAddressReader;
import com.belralio.app.company.android.R;

class WifiSuccessTimer extends CountDownTimer {

	final ConfigWifiActivity activity;

	WifiSuccessTimer(ConfigWifiActivity configWifiActivity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);

		activity = configWifiActivity;
	}

	@Override
	public void onFinish() {
		activity.confirmButton.setVisibility(View.VISIBLE);

		AppUtils.showToast(activity, false, activity.getResources().getString(R.string.config_wifi_succeed));

		// The reader and the connectivity lookup are created on every finish, before the setup
		// check, unlike in Wifi2SuccessTimer.
		MacAddressReader macAddressReader = new MacAddressReader(activity);
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI); 
		if (AppConfig.getInstance().isInSetup()) {
			// With Wi-Fi disabled, the reconnection is skipped and only finish follows.
			if (macAddressReader.isWifiEnabled()) {

				macAddressReader.disableWifi();

				macAddressReader.enableWifi();
				macAddressReader
						.connectToSsid(
								activity.pendingAccount,
								activity.pendingPassword,
								WifiCipherType.WIFICIPHER_WPA,
								activity);
			}
		}

		// Finish runs on every path, whether in setup or not.
		activity.finish();
	}

	@Override
	public void onTick(long millisUntilFinished) {

	}
}
