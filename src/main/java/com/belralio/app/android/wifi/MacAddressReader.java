package com.belralio.app.android.wifi;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.alibaba.fastjson.util.LogUtil;
import com.belralio.app.android.utils.Constants.WifiCipherType;

import java.util.List;

/**
 * Wi-Fi helper over WifiManager: switches Wi-Fi on and off, reads this phone's MAC address,
 * joins or leaves a network and asks for scans (SearchActivity's connector).
 */
public class MacAddressReader {

	private final WifiManager wifiManager;

	public MacAddressReader(Context context) {
		wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
	}

	public boolean isWifiEnabled() {
		return wifiManager.isWifiEnabled();
	}

	public void enableWifi() {
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
	}

	public void disableWifi() {
		if (wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(false);
		}
	}

	/** MAC address of the Wi-Fi interface, or null when unknown. */
	public String getMacAddress() {
		WifiInfo info = wifiManager.getConnectionInfo();
		return info == null ? null : info.getMacAddress();
	}

	/**
	 * Joins ssid: a saved configuration for the same SSID is replaced by one built for the given
	 * cipher and password, then enabled with the other networks disabled.
	 */
	public void connectToSsid(String ssid, String password, WifiCipherType type, Context context) {
		connect(ssid, password, type, context);
	}

	/**
	 * Joins ssid as connectToSsid does (the search screen's connector) and tells how it went: 0
	 * when Wi-Fi refuses the network (a password that does not fit the cipher), 2 when joining
	 * has started.
	 */
	public int connect(String ssid, String password, WifiCipherType type, Context context) {
		enableWifi();
		WifiConfiguration config = createConfig(ssid, password, type);
		WifiConfiguration existing = findConfig(ssid);
		int networkId = wifiManager.addNetwork(config);
		LogUtil.d("wifi", "connect to " + ssid + " networkId = " + networkId);
		if (networkId == -1) {
			return 0;
		}
		if (existing != null && existing.networkId != networkId) {
			wifiManager.removeNetwork(existing.networkId);
		}
		wifiManager.enableNetwork(networkId, true);
		wifiManager.saveConfiguration();
		return 2;
	}

	/** Leaves the Wi-Fi network the phone is on. */
	public void disconnect() {
		wifiManager.disconnect();
	}

	/** Asks for a new scan; its results are broadcast as SCAN_RESULTS_AVAILABLE_ACTION. */
	public void rescan() {
		wifiManager.startScan();
	}

	private WifiConfiguration findConfig(String ssid) {
		List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
		if (configs != null) {
			for (WifiConfiguration config : configs) {
				if (("\"" + ssid + "\"").equals(config.SSID)) {
					return config;
				}
			}
		}
		return null;
	}

	private WifiConfiguration createConfig(String ssid, String password, WifiCipherType type) {
		WifiConfiguration config = new WifiConfiguration();
		config.SSID = "\"" + ssid + "\"";
		if (type == WifiCipherType.WIFICIPHER_WEP) {
			config.wepKeys[0] = "\"" + password + "\"";
			config.wepTxKeyIndex = 0;
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
			config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
		} else if (type == WifiCipherType.WIFICIPHER_WPA) {
			config.preSharedKey = "\"" + password + "\"";
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
		} else {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		}
		return config;
	}
}
