/*
 * Countdown that acts only when it ends, since its ticks do nothing. On finish it shows
 * ConfigWifi2Activity's confirm button and a success toast. During setup with Wi-Fi enabled, it
 * then turns Wi-Fi off and on again and connects to pendingAccount and pendingPassword as WPA. The
 * activity finishes in every case.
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

class Wifi2SuccessTimer extends CountDownTimer {

	Wifi2SuccessTimer(ConfigWifi2Activity configWifi2Activity,
			long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);

		activity = configWifi2Activity;
	}

	final ConfigWifi2Activity activity;

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		activity.confirmButton.setVisibility(View.VISIBLE);
		AppUtils.showToast(activity, false, activity.getResources().getString(R.string.config_wifi_succeed));
		if (AppConfig.getInstance().isInSetup()) {
			MacAddressReader wifiAdmin = new MacAddressReader(activity);
			ConnectivityManager mConectivityMgr = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mWifi = mConectivityMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI); 
			// With Wi-Fi disabled, no reconnection is attempted and the flow goes straight to
			// finish.
			if (wifiAdmin.isWifiEnabled()) {
				wifiAdmin.disableWifi();
				wifiAdmin.enableWifi();
				// The cipher type is fixed to WPA whatever security the AP uses.
				wifiAdmin.connectToSsid(activity.pendingAccount, activity.pendingPassword, WifiCipherType.WIFICIPHER_WPA, activity);
			}
		}
		activity.finish();
	}
}
